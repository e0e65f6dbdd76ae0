package com.velvilix.referralstore.entities;

import lombok.Getter;
import lombok.Setter;

/**
 * The values of an analytics link of the store page, one per query parameter.
 */
@Setter
public class DMNAnalyticsEntity {
	private String playerId;
	@Getter
	private String placement;
	@Getter
	private String creative;
	@Getter
	private String offer;
	@Getter
	private String type;
	@Getter
	private String grossRevenue;
	@Getter
	private String currency;
	private String locale;
	@Getter
	private String message;
	@Getter
	private String url;
}
