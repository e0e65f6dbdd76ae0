package com.velvilix.referralstore.entities;

import lombok.Getter;
import lombok.Setter;

/**
 * The device and user the referral store is shown to, and where its configuration comes from.
 */
@Setter
public class DMNReferralStoreEntity {
	@Getter
	private String userAgentStr;
	@Getter
	private String language;
	private String pixelDensity;
	private String deviceType;
	private String dimensions;
	private int height;
	private int width;
	private String location;
	@Getter
	private String gcsUrl;
	private String dmoUserId;
	private String disneyId;
	private String appId;
}
