package com.evtetec.data.analytics.builders.events;

import com.evtetec.data.analytics.Common.EventType;
import com.evtetec.data.analytics.Exception.CTOException;
import com.evtetec.data.analytics.builders.CTOBuilder;

import java.util.Arrays;

/**
 * Builder representing an in-app guest purchase and usage for both free and
 * premium-paid currency. Three types of in-app currency actions:
 * <ul>
 * <li>"Accrual" - Earned in-app currency free by the user through choices or
 * actions.</li>
 * <li>"Purchase" - Guest acquires in-app currency in exchange for real currency.
 * </li>
 * <li>"Spend" - Guest spends in-app currency.</li>
 * </ul>
 * <p>
 * <ul>
 * <li>Usage of setInAppCurrencyInvoiceId() is recommended for each in-app
 * currency type.</li>
 * <li>"CNTXT" is a location for the in-app action (such as spent, bought,
 * received, etc). Examples are shop (purchase items with in-game currency),
 * coin bank (purchased in-game currency), coins (active in-game currency), gem
 * bank (purchased premium currency) or gems (active premium currency).</li>
 * <li>"B" event property is the new balance after the in-app action.</li>
 * </ul>
 * 
 * 
 */
public class InAppCurrencyBuilder extends CTOBuilder {
	private InAppCurrencyBuilder() {
		super();
		eventType = EventType.IN_APP_CURRENCY_ACTION;

	}

	/**
	 * Factory method for creating in-app currency builder.
	 * 
	 * @param inAppCurrencyCurrency
	 *            abbreviation for currency type, such as USD, EUR, AUD, etc.
	 * @param inAppCurrencyAmount
	 *            actual amount of currency used to purchase or spend in-app
	 *            currency
	 * @param inAppCurrencyItem
	 *            identifies the purchased item within your app respective data
	 *            layer
	 * @param inAppCurrencyItemCount
	 *            identifies the quantity purchased
	 * @param inAppCurrencyContext
	 *            is a free form string identifying the section or screen area
	 *            associated with the purchase/expenditure
	 * @param inAppCurrencyType
	 *            "purchase", "spend", "accrual" or "gift_in"
	 * @param inAppCurrencyBalance
	 *            is the total stack of the users virtual currency after the
	 *            action is completed, and should be the same value as the "B"
	 *            event property
	 * @return configured instance of <code>InAppCurrencyBuilder</code>.
	 */
	public static InAppCurrencyBuilder createInAppCurrencyBuilder(String inAppCurrencyCurrency,
	    Double inAppCurrencyAmount, String inAppCurrencyItem, Integer inAppCurrencyItemCount, String inAppCurrencyContext,
	    String inAppCurrencyType, Double inAppCurrencyBalance) {
		InAppCurrencyBuilder builder = new InAppCurrencyBuilder();

		// Seven required values. Amount and balance are Doubles and item count is an Integer, so
		// they serialise as JSON numbers; the rest are text. Any null value or empty String
		// discards the builder and returns null.
		try {
			builder.putVal("c", inAppCurrencyCurrency);
			builder.putVal("a", inAppCurrencyAmount);
			builder.putVal("i", inAppCurrencyItem);
			builder.putVal("ic", inAppCurrencyItemCount);
			builder.putVal("cntxt", inAppCurrencyContext);
			// The type is stored as given and is not checked against purchase, spend, accrual or
			// gift_in.
			builder.putVal("t", inAppCurrencyType);
			// The balance comes from the caller; nothing here derives it from the amount.
			builder.putVal("b", inAppCurrencyBalance);
		} catch (CTOException e) {
			builder.logInvalidParameters(
					Arrays.asList("inAppCurrencyCurrency", "inAppCurrencyAmount", "inAppCurrencyItem",
							"inAppCurrencyItemCount", "inAppCurrencyContext", "inAppCurrencyType", "inAppCurrencyBalance"),
					Arrays.asList(inAppCurrencyCurrency, inAppCurrencyAmount, inAppCurrencyItem, inAppCurrencyItemCount,
							inAppCurrencyContext, inAppCurrencyType, inAppCurrencyBalance));
			builder = null;
		}

		return builder;
	}

	/**
	 * Categorization for currency in-app action, for example: who_earned,
	 * correct_answer, special_purchase, extra_life, social_feed, etc.
	 * 
	 * @param inAppCurrencySubType
	 *            [optional]
	 */
	public void setInAppCurrencySubType(String inAppCurrencySubType) {
		putOptionalVal("st", inAppCurrencySubType);
	}

	/**
	 * Invoice ID associated with inAppCurrencyCurrency.
	 * 
	 * @param inAppCurrencyInvoiceId
	 *            [optional] Invoice ID associated with inAppCurrencyCurrency.
	 */
	public void setInAppCurrencyInvoiceId(String inAppCurrencyInvoiceId) {
		// Key "iid" is also used by AppStartBuilder, there for invite metadata.
		putOptionalVal("iid", inAppCurrencyInvoiceId);
	}
}
