/*
 * Maps channel ids to snid strings in a single shared instance. A service id is split after its
 * first 8 characters: the front part is the game id, and the rest is the channel id used as the
 * map key. The constructor fills the map with fixed pairs, and setSnidMapping can add entries or
 * replace the map. getSnidForServiceId looks up the channel and falls back to "2001" for empty
 * input, a null map or an unknown channel.
 */
package com.zenmelin.sdk.base;

import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;

import java.util.HashMap;

public class LTBaseSnidMapping {

    private static LTBaseSnidMapping instance;
    /**
     * Keys are channel ids and values are snids. Several keys can share one snid; for example,
     * "31001300001" and "31001305000" both map to "2236".
     */
    private HashMap<String, String> snidMapping = new HashMap<String, String>();

    /**
     * The instance is created on the first call and reused after that, so every caller shares one
     * map.
     */
    public static LTBaseSnidMapping getInstance() {
        if (instance == null) {
            instance = new LTBaseSnidMapping();
        }
        return instance;
    }

    // Channel id (service id without the 8-digit game id) -> snid
    private LTBaseSnidMapping() {
        snidMapping.put("31021000000", "2071");
        snidMapping.put("31001300000", "2078");
        snidMapping.put("31099300000", "2232");
        snidMapping.put("31023000000", "2057");
        snidMapping.put("31013900000", "2083");
        snidMapping.put("31112800000", "2170");
        snidMapping.put("31014335000", "2184");
        snidMapping.put("31019700000", "2080");
        snidMapping.put("31013800000", "2007");
        snidMapping.put("31017800000", "2081");
        snidMapping.put("31014300000", "2001");
        snidMapping.put("31076900000", "2011");
        snidMapping.put("31012300000", "2061");
        snidMapping.put("31033300000", "2112");
        snidMapping.put("31112000000", "2233");
        snidMapping.put("31002500000", "2010");
        snidMapping.put("31091100000", "2198");
        snidMapping.put("31135200000", "2234");
        snidMapping.put("31016601000", "2070");
        snidMapping.put("31033305000", "2235");
        snidMapping.put("31001300001", "2236");
        snidMapping.put("31013900001", "2237");
        snidMapping.put("31001305000", "2236");
        snidMapping.put("31013902000", "2237");
        snidMapping.put("31004800000", "2085");
        snidMapping.put("31014300002", "2244");
        snidMapping.put("31135500000", "2220");
        snidMapping.put("31135600000", "2231");
        snidMapping.put("31030400000", "2065");
        snidMapping.put("31012500000", "2044");
        snidMapping.put("31020500000", "2114");
        snidMapping.put("31011500000", "2008");
        snidMapping.put("31003100000", "2077");
        snidMapping.put("31135700000", "2197");
        snidMapping.put("31135800000", "2221");
        snidMapping.put("31135900000", "2195");
        snidMapping.put("31009600000", "2100");
        snidMapping.put("31082347000", "2255");
        snidMapping.put("31130700000", "2238");
        snidMapping.put("31130700002", "2243");
        snidMapping.put("31117900001", "2260");
        snidMapping.put("31095800000", "2222");
        snidMapping.put("31074800000", "2119");
        snidMapping.put("31000500000", "2076");
        snidMapping.put("31020200000", "2075");
        snidMapping.put("31027700000", "2103");
        snidMapping.put("31014300004", "2256");
        snidMapping.put("31124900000", "2257");
        snidMapping.put("31082348000", "2264");
        snidMapping.put("31095200000", "2265");
        snidMapping.put("31014332000", "2267");
        snidMapping.put("31014333001", "2268");
        snidMapping.put("31136100000", "2203");
        snidMapping.put("31136200000", "2271");
        snidMapping.put("31014337000", "2000");
        snidMapping.put("31084100000", "2703");
        snidMapping.put("31136300000", "2272");
        snidMapping.put("31082300000", "2136");
        snidMapping.put("31136400000", "2274");
        snidMapping.put("31019700002", "2275");
        snidMapping.put("31012304000", "2276");
        snidMapping.put("31006900000", "2098");
        snidMapping.put("31006900001", "2109");
        snidMapping.put("31014610000", "2107");
        snidMapping.put("31132200000", "2801");
        snidMapping.put("31136700000", "2277");
        snidMapping.put("31136800000", "2242");
        snidMapping.put("31082349000", "2278");
        snidMapping.put("31138300000", "2279");
        snidMapping.put("31014300005", "2280");
        snidMapping.put("31138400001", "2281");
        snidMapping.put("31138600000", "2283");
        snidMapping.put("31135701000", "2284");
        snidMapping.put("31138802000", "2285");
        snidMapping.put("31138900000", "2290");
        snidMapping.put("31082350000", "2291");
        snidMapping.put("31082351000", "2292");
        snidMapping.put("31139500000", "2294");
        snidMapping.put("31082353000", "2296");
        snidMapping.put("31139700000", "2297");
        snidMapping.put("31139800000", "2298");

    }

    /**
     * Returns the live map itself, so changes made by the caller affect later lookups.
     */
    public HashMap<String, String> getSnidMapping() {
        return snidMapping;
    }

    /**
     * Replaces the whole map. Passing null makes getSnidForServiceId return "2001" for every id.
     */
    public void setSnidMapping(HashMap<String, String> snidMapping) {
        this.snidMapping = snidMapping;
    }

    /**
     * Drops the first 8 characters of serviceId and stores snid under the rest, replacing any
     * earlier value for that channel. serviceId must be at least 8 characters long, or substring
     * throws.
     */
    public void setSnidMapping(String serviceId, String snid) {
        String channelID = serviceId.substring(8);
        if (!LTSDKUtils.isEmpty(channelID)) {
            this.snidMapping.put(channelID, snid);
        } else {
            this.snidMapping.put(channelID, snid);
        }
    }

    /**
     * Example: for "12345678" followed by "31021000000", gameID is "12345678" and channelID is
     * "31021000000", so the lookup gives "2071". A non-empty id shorter than 8 characters makes
     * substring throw.
     */
    public String getSnidForServiceId(String serviceId) {
        if (LTSDKUtils.isEmpty(serviceId) || snidMapping == null) {
            return "2001";
        }
        String gameID = serviceId.substring(0, 8);
        String channelID = serviceId.substring(8);

        String snid = snidMapping.get(channelID);
        Logs.fi("LTBaseSDKLog",
                "getSnidForServiceId gameID:" + gameID + "channelID:"
                        + channelID + "snid:" + snid);
        // This game uses the default snid on this channel
        if(gameID.equals("20000041") && channelID.equals("31014335000")){
        	// For game "20000041" on channel "31014335000", this replaces the mapped "2184" with
        	// "2001"; other games on that channel keep "2184".
        	snid = "2001";
        }
        
        // An unknown channel gets the same "2001" as empty input.
        if (snid == null) {
            return "2001";
        }
        return snid;
    }
}
