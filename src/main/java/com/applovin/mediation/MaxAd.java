/*
 * Read-only view of an ad: its format, unit, creative, network, placement and extra values.
 */
package com.applovin.mediation;

public interface MaxAd
{
    MaxAdFormat getFormat();

    String getAdUnitId();

    String getCreativeId();

    String getNetworkName();

    String getAdValue(String auxKey);

    String getPlacement();

    String getAdValue(String auxKey, String defaultVal);

}
