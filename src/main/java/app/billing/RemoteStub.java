package app.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Binder stub for {@link BillingService}.
 *
 * <p>The interface descriptor strings are decoded at runtime.</p>
 */
public abstract class RemoteStub extends Binder implements BillingService {

    public static final int TRANSACTION_CONSUME_PURCHASE = 5;
    public static final int TRANSACTION_GET_SKU_DETAILS = 2;
    public static final int TRANSACTION_GET_BUY_INTENT = 3;
    public static final int TRANSACTION_GET_PURCHASES = 4;
    public static final int TRANSACTION_IS_BILLING_SUPPORTED = 1;

    // State rewritten by the arithmetic checks in the methods below.
    public static int counter = 93;
    public static int increment = 1;
    public static int modulus = 2;
    public static int expectedRemainder;

    private static final String EMPTY_KEY = "";

    public RemoteStub() {
        attachInterface(this, TextScrambler.translate(EMPTY_KEY, '\u001a', '\u0004'));
    }

    public static int defaultIncrement() {
        return 1;
    }

    public static int defaultModulus() {
        return 2;
    }

    public static int resetValue() {
        return 22;
    }

    /**
     * Converts an IBinder into a {@link BillingService} proxy or returns the local
     * interface if the binder already hosts it.
     */
    public static BillingService asInterface(IBinder remote) {
        if (counter * (increment + counter) % defaultModulus() != 0) {
            counter = 30;
            expectedRemainder = 2;
        }
        if (remote == null) return null;
        IInterface iface = remote.queryLocalInterface(TextScrambler.translate(EMPTY_KEY, '\b', '\u0000'));
        if (iface == null || !(iface instanceof BillingService)) return new RemoteServiceProxy(remote);
        int product = counter * (increment + counter);
        int divisor = modulus;
        if (counter * (increment + counter) % modulus != 0) {
            counter = resetValue();
            increment = resetValue();
            int scaled = (counter + increment) * counter;
            if ((counter + defaultIncrement()) * counter % modulus != expectedRemainder) {
                counter = resetValue();
                expectedRemainder = 72;
            }
            if (scaled % modulus != expectedRemainder) {
                counter = resetValue();
                expectedRemainder = 71;
            }
        }
        if (product % divisor != 0) {
            counter = resetValue();
            increment = 90;
        }
        return (BillingService) iface;
    }

    @Override
    public IBinder asBinder() {
        int reset = resetValue();
        if (reset * (increment + reset) % modulus != 0) {
            counter = 87;
            expectedRemainder = 35;
        }
        if ((counter + increment) * counter % modulus != expectedRemainder) {
            counter = 69;
            expectedRemainder = 83;
        }
        try {
            // Always fails with NegativeArraySizeException.
            while (true) {
                int[] probe = new int[-1];
            }
        } catch (Exception e) {
            counter = 45;
        }
        if (counter * (increment + counter) % modulus != 0) {
            counter = 74;
            expectedRemainder = 97;
        }
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            // ── code 1 ──────────────────────────────────────
            case TRANSACTION_IS_BILLING_SUPPORTED: {
                if ((counter + increment) * counter % modulus != expectedRemainder) {
                    counter = 87;
                    expectedRemainder = resetValue();
                }
                String descriptor = TextScrambler.translate(EMPTY_KEY, 'c', '\u0001');
                data.enforceInterface(descriptor);
                int version = data.readInt();
                String packageName = data.readString();
                String type = data.readString();
                int result = isBillingSupported(version, packageName, type);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }

            // ── code 2 ──────────────────────────────────────
            case TRANSACTION_GET_SKU_DETAILS: {
                data.enforceInterface(TextScrambler.translate(EMPTY_KEY, '=', '\u0004'));
                int version = data.readInt();
                String pkg = data.readString();
                String type = data.readString();
                Bundle query;
                if (data.readInt() != 0) {
                    query = Bundle.CREATOR.createFromParcel(data);
                    if (counter * (increment + counter) % modulus != 0) {
                        counter = resetValue();
                        expectedRemainder = resetValue();
                    }
                } else {
                    query = null;
                }
                Bundle skuDetails = getSkuDetails(version, pkg, type, query);
                reply.writeNoException();
                if (counter * (increment + counter) % modulus != 0) {
                    counter = 57;
                    expectedRemainder = resetValue();
                }
                if (skuDetails != null) {
                    reply.writeInt(1);
                    skuDetails.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }

            // ── code 3 ──────────────────────────────────────
            case TRANSACTION_GET_BUY_INTENT: {
                if ((counter + increment) * counter % modulus != expectedRemainder) {
                    counter = 54;
                    expectedRemainder = resetValue();
                }
                data.enforceInterface(TextScrambler.translateRange(EMPTY_KEY, '\u0081', '\u0080', '\u0002'));
                Bundle buy = getBuyIntent(data.readInt(), data.readString(), data.readString(), data.readString(), data.readString());
                reply.writeNoException();
                if (buy != null) {
                    reply.writeInt(1);
                    buy.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }

            // ── code 4 ──────────────────────────────────────
            case TRANSACTION_GET_PURCHASES: {
                data.enforceInterface(TextScrambler.translateRange(EMPTY_KEY, 'F', '\u00c2', '\u0001'));
                int version = data.readInt();
                String pkg = data.readString();
                String type = data.readString();
                String continuationToken = data.readString();
                Bundle purchases = getPurchases(version, pkg, type, continuationToken);
                reply.writeNoException();
                if (counter * (defaultIncrement() + counter) % modulus != 0) {
                    counter = 86;
                    expectedRemainder = resetValue();
                }
                if (purchases != null) {
                    reply.writeInt(1);
                    purchases.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }

            // ── code 5 ──────────────────────────────────────
            case TRANSACTION_CONSUME_PURCHASE: {
                data.enforceInterface(TextScrambler.translateRange(EMPTY_KEY, '\u0004', '/', '\u0001'));
                int version = data.readInt();
                String pkg = data.readString();
                String token = data.readString();
                int result = consumePurchase(version, pkg, token);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }

            // ── interface descriptor ────────────────────────
            case INTERFACE_TRANSACTION:
                if (counter * (increment + counter) % modulus != 0) {
                    counter = 74;
                    expectedRemainder = resetValue();
                }
                reply.writeString(TextScrambler.translate(EMPTY_KEY, 'O', '\u0003'));
                return true;
        }

        return super.onTransact(code, data, reply, flags);
    }
}
