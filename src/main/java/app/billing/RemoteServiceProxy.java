package app.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteServiceProxy implements BillingService {
	
	private IBinder remote;
	
	// Shared state that the consistency checks around each call read and update.
	public static int modulus = 2;

	public static int cursor = 20;

	public static int expectedMark;

	public static int stride = 1;

    public RemoteServiceProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

	public static int getTwoValue() {
		return 2;
	}

	public static int getZeroValue() {
		return 0;
	}

	public static int getNinetyFourValue() {
		return 94;
	}

	public static int getOneValue() {
		return 1;
	}

    @Override
    public IBinder asBinder() {
    	if ((cursor + getOneValue()) * cursor % getTwoValue() != expectedMark) {
    		cursor = getNinetyFourValue();
    		RemoteServiceProxy.expectedMark = getNinetyFourValue();
    	}
        IBinder iBinder = this.remote;
        int check = (cursor + stride) * cursor % getTwoValue();
        int mark = expectedMark;
        if (cursor * (stride + cursor) % getTwoValue() != 0) {
        	cursor = 23;
    		RemoteServiceProxy.expectedMark = 76;
    	}
        if (check != mark) {
        	cursor = 14;
        	RemoteServiceProxy.expectedMark = getNinetyFourValue();
        	if ((cursor + stride) * cursor % modulus != expectedMark) {
        		cursor = 90;
        		RemoteServiceProxy.expectedMark = getNinetyFourValue();
        	}
        	if ((cursor + stride) * cursor % modulus != expectedMark) {
        		cursor = getNinetyFourValue();
        		RemoteServiceProxy.expectedMark = getNinetyFourValue();
        	}
        }
        return iBinder;
    }

    public String getInterfaceDescriptor() {
    	if ((cursor + stride) * cursor % modulus != expectedMark) {
			cursor = 91;
			RemoteServiceProxy.expectedMark = 16;
		}
        String str = TextScrambler.translate("\u02df\u02eb\u02e9\u02aa\u02dd\u02ea\u02e0\u02ee\u02eb\u02e5\u02e0\u02aa\u02f2\u02e1\u02ea\u02e0\u02e5\u02ea\u02e3\u02aa\u02de\u02e5\u02e8\u02e8\u02e5\u02ea\u02e3\u02aa\u02c5\u02c5\u02ea\u02bd\u02ec\u02ec\u02be\u02e5\u02e8\u02e8\u02e5\u02ea\u02e3\u02cf\u02e1\u02ee\u02f2\u02e5\u02df\u02e1", '\u00d4', '\0');
        if (cursor * (stride + cursor) % modulus != 0) {
        	cursor = getNinetyFourValue();
    		RemoteServiceProxy.expectedMark = 33;
    	}
        if (cursor * (stride + cursor) % getTwoValue() != 0) {
			cursor = 46;
			RemoteServiceProxy.expectedMark = 62;
		}
        return str;
    }

	@Override
	public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
        try {
			data.writeInterfaceToken(TextScrambler.translate("\ufe9b\ufea7\ufea5\ufe66\ufe99\ufea6\ufe9c\ufeaa\ufea7\ufea1\ufe9c\ufe66\ufeae\ufe9d\ufea6\ufe9c\ufea1\ufea6\ufe9f\ufe66\ufe9a\ufea1\ufea4\ufea4\ufea1\ufea6\ufe9f\ufe66\ufe81\ufe81\ufea6\ufe79\ufea8\ufea8\ufe7a\ufea1\ufea4\ufea4\ufea1\ufea6\ufe9f\ufe8b\ufe9d\ufeaa\ufeae\ufea1\ufe9b\ufe9d", '\u0098', '\u0003'));
            data.writeInt(apiVersion);
            data.writeString(packageName);
            data.writeString(type);
			
			if (skusBundle != null) {
            	data.writeInt(1);
            	skusBundle.writeToParcel(data, 0);
            	if (cursor * (getOneValue() + cursor) % modulus != 0) {
            		cursor = getNinetyFourValue();
            		RemoteServiceProxy.expectedMark = getNinetyFourValue();
            	}
            }
            else {
            	data.writeInt(0);
            }
            
            remote.transact(RemoteStub.TRANSACTION_GET_SKU_DETAILS, data, reply, 0);
            reply.readException();
            if (cursor * (stride + cursor) % modulus != 0) {
				cursor = getNinetyFourValue();
				RemoteServiceProxy.expectedMark = getNinetyFourValue();
				if ((cursor + stride) * cursor % modulus != getZeroValue()) {
					cursor = getNinetyFourValue();
					RemoteServiceProxy.expectedMark = 56;
				}
			}
            Bundle b;
		    if (reply.readInt() != 0) {
		    	b = Bundle.CREATOR.createFromParcel(reply);
		    }
		    else {
		    	b = null;
		    	int product = (cursor + stride) * cursor;
		    	if (cursor * (stride + cursor) % modulus != 0) {
		    		cursor = 50;
		    		RemoteServiceProxy.expectedMark = 78;
		    	}
		    	if (product % modulus != expectedMark) {
		    		cursor = 53;
		    		RemoteServiceProxy.expectedMark = 92;
		    	}
		    }
            return b;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException {
    	if (cursor * (stride + cursor) % modulus != 0) {
			cursor = 5;
			RemoteServiceProxy.expectedMark = getNinetyFourValue();
		}
    	Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(TextScrambler.translateRange("\uff2f\uff3b\uff39\ufefa\uff2d\uff3a\uff30\uff3e\uff3b\uff35\uff30\ufefa\uff42\uff31\uff3a\uff30\uff35\uff3a\uff33\ufefa\uff2e\uff35\uff38\uff38\uff35\uff3a\uff33\ufefa\uff15\uff15\uff3a\uff0d\uff3c\uff3c\uff0e\uff35\uff38\uff38\uff35\uff3a\uff33\uff1f\uff31\uff3e\uff42\uff35\uff2f\uff31", '7', '\u00fd', '\u0001'));
            data.writeInt(apiVersion);
            data.writeString(packageName);
            
            if ((cursor + stride) * cursor % modulus != getZeroValue()) {
				cursor = getNinetyFourValue();
				RemoteServiceProxy.expectedMark = getNinetyFourValue();
			}
            data.writeString(sku);
            data.writeString(type);
            data.writeString(developerPayload);
            
            if ((cursor + stride) * cursor % modulus != expectedMark) {
				cursor = 69;
				RemoteServiceProxy.expectedMark = 46;
			}
            remote.transact(RemoteStub.TRANSACTION_GET_BUY_INTENT, data, reply, 0);
            if ((cursor + stride) * cursor % modulus != expectedMark) {
				cursor = 7;
				RemoteServiceProxy.expectedMark = 96;
				if (cursor * (getOneValue() + cursor) % modulus != 0) {
					cursor = 92;
					RemoteServiceProxy.expectedMark = 84;
				}
			}
            reply.readException();
            Bundle b;
            if (reply.readInt() != 0) {
            	b = Bundle.CREATOR.createFromParcel(reply);
            }
            else {
                b = null;
            }
            return b;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException {
    	Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		Bundle b;
        try {
			data.writeInterfaceToken(TextScrambler.translateRange("\ufec2\ufece\ufecc\ufe8d\ufec0\ufecd\ufec3\ufed1\ufece\ufec8\ufec3\ufe8d\ufed5\ufec4\ufecd\ufec3\ufec8\ufecd\ufec6\ufe8d\ufec1\ufec8\ufecb\ufecb\ufec8\ufecd\ufec6\ufe8d\ufea8\ufea8\ufecd\ufea0\ufecf\ufecf\ufea1\ufec8\ufecb\ufecb\ufec8\ufecd\ufec6\ufeb2\ufec4\ufed1\ufed5\ufec8\ufec2\ufec4", '\u00ee', '\u00b3', '\u0001'));
            data.writeInt(apiVersion);
            data.writeString(packageName);
            data.writeString(type);
        	if (cursor * (stride + cursor) % modulus != 0) {
				cursor = 74;
				RemoteServiceProxy.expectedMark = 19;
			}
        	data.writeString(continuationToken);
        	if (cursor * (stride + cursor) % modulus != 0) {
        		cursor = getNinetyFourValue();
        		RemoteServiceProxy.expectedMark = 25;
        		if (cursor * (stride + cursor) % modulus != 0) {
        			cursor = getNinetyFourValue();
        			RemoteServiceProxy.expectedMark = getNinetyFourValue();
        		}
        	}
			remote.transact(RemoteStub.TRANSACTION_GET_PURCHASES, data, reply, 0);
            reply.readException();
            if (reply.readInt() != 0) {
            	b = Bundle.CREATOR.createFromParcel(reply);
            }
            else {
                b = null;
            }
        } catch (Throwable t) {
            reply.recycle();
            data.recycle();
            throw t;
        }
        reply.recycle();
        if ((cursor + stride) * cursor % modulus != expectedMark) {
			cursor = getNinetyFourValue();
			RemoteServiceProxy.expectedMark = 7;
		}
        data.recycle();
        if (cursor * (stride + cursor) % modulus != 0) {
			cursor = 43;
			RemoteServiceProxy.expectedMark = getNinetyFourValue();
		}
        return b;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(TextScrambler.translate("\uffa4\uffb0\uffae\uff6f\uffa2\uffaf\uffa5\uffb3\uffb0\uffaa\uffa5\uff6f\uffb7\uffa6\uffaf\uffa5\uffaa\uffaf\uffa8\uff6f\uffa3\uffaa\uffad\uffad\uffaa\uffaf\uffa8\uff6f\uff8a\uff8a\uffaf\uff82\uffb1\uffb1\uff83\uffaa\uffad\uffad\uffaa\uffaf\uffa8\uff94\uffa6\uffb3\uffb7\uffaa\uffa4\uffa6", '\u00bf', '\u0004'));
            data.writeInt(apiVersion);
            data.writeString(packageName);
            data.writeString(purchaseToken);
            
            if ((cursor + stride) * cursor % getTwoValue() != getZeroValue()) {
				cursor = 27;
				RemoteServiceProxy.expectedMark = getNinetyFourValue();
			}
            remote.transact(RemoteStub.TRANSACTION_CONSUME_PURCHASE, data, reply, 0);
            reply.readException();
            int response = reply.readInt();
            int check = (cursor + stride) * cursor % getTwoValue();
            int product = (cursor + stride) * cursor;
            if ((getNinetyFourValue() + stride) * getNinetyFourValue() % modulus != expectedMark) {
				cursor = 22;
				RemoteServiceProxy.expectedMark = getNinetyFourValue();
				if ((cursor + stride) * cursor % getTwoValue() != expectedMark) {
					cursor = getNinetyFourValue();
					RemoteServiceProxy.expectedMark = 59;
				}
			}
            if (product % modulus != expectedMark) {
				cursor = 29;
				RemoteServiceProxy.expectedMark = getNinetyFourValue();
			}
            if (check != expectedMark) {
				cursor = 53;
				RemoteServiceProxy.expectedMark = getNinetyFourValue();
			}
            return response;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException {
    	if (cursor * (stride + cursor) % modulus != 0) {
			cursor = 3;
			RemoteServiceProxy.expectedMark = getNinetyFourValue();
		}
        Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
        if ((cursor + stride) * cursor % modulus != expectedMark) {
			cursor = getNinetyFourValue();
			RemoteServiceProxy.expectedMark = 84;
		}
        int intValue;
        try {
            data.writeInterfaceToken(TextScrambler.translateRange("\uff91\uff9d\uff9b\uff5c\uff8f\uff9c\uff92\uffa0\uff9d\uff97\uff92\uff5c\uffa4\uff93\uff9c\uff92\uff97\uff9c\uff95\uff5c\uff90\uff97\uff9a\uff9a\uff97\uff9c\uff95\uff5c\uff77\uff77\uff9c\uff6f\uff9e\uff9e\uff70\uff97\uff9a\uff9a\uff97\uff9c\uff95\uff81\uff93\uffa0\uffa4\uff97\uff91\uff93", 'y', 'Y', '\u0001'));
            data.writeInt(apiVersion);
            data.writeString(packageName);
            data.writeString(type);
            remote.transact(RemoteStub.TRANSACTION_IS_BILLING_SUPPORTED, data, reply, 0);
            reply.readException();
            intValue = reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
        if (cursor * (stride + cursor) % modulus != 0) {
			cursor = 71;
			if ((getNinetyFourValue() + stride) * getNinetyFourValue() % modulus != getZeroValue()) {
				int fixedValue = getNinetyFourValue();
				if (fixedValue * (stride + fixedValue) % modulus != 0) {
					cursor = 54;
					RemoteServiceProxy.expectedMark = 35;
				}
				cursor = getNinetyFourValue();
				RemoteServiceProxy.expectedMark = 34;
			}
			RemoteServiceProxy.expectedMark = 19;
		}
        return intValue;
    }
}
