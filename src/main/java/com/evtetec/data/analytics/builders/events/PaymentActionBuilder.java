/*
 * Builds the payment action event. The factory stores currency, country, a Double amount, partner,
 * item, an Integer item count and the action type, in that order, and returns null if any is
 * rejected. The subtype and context are optional extras set afterwards.
 */
package com.evtetec.data.analytics.builders.events;

import com.evtetec.data.analytics.Common.EventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOBuilder;

import java.util.Arrays;

public class PaymentActionBuilder extends CTOBuilder {
	private PaymentActionBuilder() {
		eventType = EventType.PAYMENT_ACTION;
	}

	public static PaymentActionBuilder createPaymentActionBuilder(String paymentCurrency,
			String paymentCountry, Double paymentAmount, String paymentPartner, String paymentItem,
			Integer paymentItemCount, String paymentActionType) {
		PaymentActionBuilder builder = new PaymentActionBuilder();

		try {
			builder.putVal("c", paymentCurrency);
			builder.putVal("cntry", paymentCountry);
			builder.putVal("a", paymentAmount);
			builder.putVal("p", paymentPartner);
			builder.putVal("i", paymentItem);
			builder.putVal("ic", paymentItemCount);
			builder.putVal("t", paymentActionType);
		} catch (CTOException e) {
			builder.logInvalidParameters(
				Arrays.asList("paymentCurrency", "paymentCountry", "paymentAmount", "paymentPartner",
					"paymentItem", "paymentItemCount", "paymentActionType"),
				Arrays.asList(paymentCurrency, paymentCountry, paymentAmount, paymentPartner,
					paymentItem, paymentItemCount, paymentActionType)
			);
			builder = null;
		}

		return builder;
	}

	public void setPaymentSubType(String paymentSubType) {
		// The key "st" here holds the payment subtype, while the search builder uses the same key
		// for the search type, so a key only has meaning together with the event type.
		putOptionalVal("st", paymentSubType);
	}

	public void setPaymentContext(String paymentContext) {
		putOptionalVal("cntxt", paymentContext);
	}
}
