/*
 * Reorders and prunes a caller's list of ad source parameters to follow a JSON array of short
 * keys, with one method each for banner, interstitial and native slots. Each filter method builds
 * a key sequence, maps each key to an adapter class name plus a level letter, and asks findSource
 * for the first matching entry. Matches are collected in key order and then written back into the
 * passed list, so the caller's own list object is changed and also returned. A null, empty or
 * unparsable sort string leaves the list as it was.
 */
package com.obrobex.config;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;

import com.obrobex.admob.AdmobInitializer;
import com.obrobex.fan.FanAdManager;
import com.obrobex.vk.VkAdManager;
import com.obrobex.zjad.ZjAdTypes;

import unnamed.HmsSupport;
import unnamed.NativeAdParams;

public class AdSourceFilter {
    /**
     * When HmsSupport.isAvailable() is true, only the keys hw-n and hw-b are used and the sort
     * contents are ignored once they parse. Otherwise those two keys come first, followed by the
     * sort entries in their given order. For example, sort ["f-b-h","a-b-m"] off HMS gives the
     * keys hw-n, hw-b, f-b-h, a-b-m, and the result lists whatever each key finds, in that order.
     */
    public static ArrayList<NativeAdParams> filterBannerSources(String sort,ArrayList<NativeAdParams> list) {
        if(sort != null && !sort.equals("")){
            try {
                // throws if sort is not a valid JSON array
                new JSONArray(sort);
                JSONArray sortJsonArray;
                if(HmsSupport.isAvailable()){
                    sortJsonArray = new JSONArray();
                    sortJsonArray.put("hw-n");
                    sortJsonArray.put("hw-b");
                }else{
                    //以下是自定义的Banner顺序
                    sortJsonArray = new JSONArray();
                    sortJsonArray.put("hw-n");
                    sortJsonArray.put("hw-b");
                    // optString turns each element into text, so a non-string element can only
                    // contribute if its text equals one of the keys handled below.
                    JSONArray sortJsonArray2 = new JSONArray(sort);
                    for(int i=0;i<sortJsonArray2.length();i++){
                        sortJsonArray.put(sortJsonArray2.optString(i));
                    }
                }
                ArrayList<NativeAdParams> resultList = new ArrayList<>();
                for(int i=0;i<sortJsonArray.length();i++){
                    NativeAdParams subAd = null;
                    String result = sortJsonArray.getString(i);
                    // For the a- and f- keys the final letter h, m or r is passed as the level,
                    // while the hw, vk and s keys ask for level n, which findSource matches only
                    // against sources whose own level is n.
                    if(result.equals("a-b-h") ){
                        subAd = findSource(AdmobInitializer.bannerClassName, "h", list);
                    }else if(result.equals("a-b-m")){
                        subAd = findSource(AdmobInitializer.bannerClassName, "m", list);
                    }else if(result.equals("a-b-r")){
                        subAd = findSource(AdmobInitializer.bannerClassName, "r", list);
                    }else if(result.equals("a-n-h") ){
                        subAd = findSource(AdmobInitializer.nativeBannerClassName, "h", list);
                    }else if(result.equals("a-n-m")){
                        subAd = findSource(AdmobInitializer.nativeBannerClassName, "m", list);
                    }else if(result.equals("a-n-r")){
                        subAd = findSource(AdmobInitializer.nativeBannerClassName, "r", list);
                    }else if(result.equals("f-b-h")){
                        subAd = findSource(FanAdManager.bannerAdapterName, "h", list);
                    }else if(result.equals("f-b-r")){
                        subAd = findSource(FanAdManager.bannerAdapterName, "r", list);
                    }else if(result.equals("f-n-h")){
                        subAd = findSource(FanAdManager.nativeAdapterName, "h", list);
                    }else if(result.equals("f-n-r")){
                        subAd = findSource(FanAdManager.nativeAdapterName, "r", list);
                    }else if(result.equals("hw-n")){
                        subAd = findSource(HmsSupport.nativeBannerName, "n", list);
                    }else if(result.equals("hw-b")){
                        subAd = findSource(HmsSupport.bannerName, "n", list);
                    }else if(result.equals("vk")){
                        subAd = findSource(VkAdManager.bannerAdapterName, "n", list);
                    }else if(result.equals("s")){
                        subAd = findSource(ZjAdTypes.bannerClassName, "n", list);
                    }
                    // A key that is unknown or finds nothing adds no entry, so list entries that
                    // no key reaches are dropped when the list is rewritten below.
                    if(subAd != null){
                        resultList.add(subAd);
                    }
                }
                // The list is rewritten in place rather than replaced, so any other holder of the
                // same list object also sees the new order.
                list.clear();
                list.addAll(resultList);
            }catch (Exception e){
                // Failures come from parsing, which happens before the list is cleared, so on
                // failure the original list is returned unchanged.
                e.printStackTrace();
            }
        }
        return list;
    }
    /**
     * Uses the same scheme as filterBannerSources, with hw-i as the single leading key; under HMS
     * the order is hw-i alone.
     */
    public static ArrayList<NativeAdParams> filterInterstitialSources(String sort, ArrayList<NativeAdParams> list) {
        if(sort != null && !sort.equals("")){
            try {
                // throws if sort is not a valid JSON array
                new JSONArray(sort);
                JSONArray sortJsonArray;
                if(HmsSupport.isAvailable()){
                    sortJsonArray = new JSONArray();
                    sortJsonArray.put("hw-i");
                }else{

                    //以下是自定义的Interstitial顺序
                    sortJsonArray = new JSONArray();
                    sortJsonArray.put("hw-i");
                    JSONArray sortJsonArray2 = new JSONArray(sort);
                    for(int i=0;i<sortJsonArray2.length();i++){
                        sortJsonArray.put(sortJsonArray2.optString(i));
                    }
                }
                ArrayList<NativeAdParams> resultList = new ArrayList<>();
                for(int i=0;i<sortJsonArray.length();i++){
                    NativeAdParams subAd = null;
                    String result = sortJsonArray.getString(i);
                    if(result.equals("a-i-h")){
                        subAd = findSource(AdmobInitializer.interstitialClassName, "h", list);
                    }else if(result.equals("a-i-m")){
                        subAd = findSource(AdmobInitializer.interstitialClassName, "m", list);
                    }else if(result.equals("a-i-r")){
                        subAd = findSource(AdmobInitializer.interstitialClassName, "r", list);
                    }else if(result.equals("f-i-h")){
                        subAd = findSource(FanAdManager.interstitialAdapterName, "h", list);
                    }else if(result.equals("f-i-r")){
                        subAd = findSource(FanAdManager.interstitialAdapterName, "r", list);
                    }else if(result.equals("vk")){
                        subAd = findSource(VkAdManager.interstitialAdapterName, "n", list);
                    }else if(result.equals("hw-i")){
                        subAd = findSource(HmsSupport.interstitialName, "n", list);
                    }
                    if(subAd != null){
                        resultList.add(subAd);
                    }
                }
                list.clear();
                list.addAll(resultList);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Uses the same scheme with hw-n leading. Here a-n-* resolves to
     * AdmobInitializer.unifiedAdapterClassName and hw-n to HmsSupport.nativeName, unlike in
     * filterBannerSources, so the meaning of a key depends on which method reads it.
     */
    public static ArrayList<NativeAdParams> filterNativeSources(String sort, ArrayList<NativeAdParams> list) {
        if(sort != null && !sort.equals("")){
            try {
                // throws if sort is not a valid JSON array
                new JSONArray(sort);
                JSONArray sortJsonArray;
                if(HmsSupport.isAvailable()){
                    sortJsonArray = new JSONArray();
                    sortJsonArray.put("hw-n");
                }else{
                    //以下是自定义的Native顺序
                    sortJsonArray = new JSONArray();
                    sortJsonArray.put("hw-n");
                    JSONArray sortJsonArray2 = new JSONArray(sort);
                    for(int i=0;i<sortJsonArray2.length();i++){
                        sortJsonArray.put(sortJsonArray2.optString(i));
                    }
                }
                ArrayList<NativeAdParams> resultList = new ArrayList<>();
                for(int i=0;i<sortJsonArray.length();i++){
                    NativeAdParams subAd = null;
                    String result = sortJsonArray.getString(i);
                    if(result.equals("a-n-h")){
                        subAd = findSource(AdmobInitializer.unifiedAdapterClassName, "h", list);
                    }else if(result.equals("a-n-m")){
                        subAd = findSource(AdmobInitializer.unifiedAdapterClassName, "m", list);
                    }else if(result.equals("a-n-r")){
                        subAd = findSource(AdmobInitializer.unifiedAdapterClassName, "r", list);
                    }else if(result.equals("f-n-h")){
                        subAd = findSource(FanAdManager.videoAdapterName, "h", list);
                    }else if(result.equals("f-n-r")){
                        subAd = findSource(FanAdManager.videoAdapterName, "r", list);
                    }else if(result.equals("vk")){
                        subAd = findSource(VkAdManager.nativeAdapterName, "n", list);
                    }else if(result.equals("hw-n")){
                        subAd = findSource(HmsSupport.nativeName, "n", list);
                    }else if(result.equals("s")){
                        subAd = findSource(ZjAdTypes.nativeClassName, "n", list);
                    }
                    if(subAd != null){
                        resultList.add(subAd);
                    }
                }
                list.clear();
                list.addAll(resultList);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Returns the first entry whose class name equals clazz and whose level fits the requested
     * position, or null if none fits. Both may be empty; otherwise both must be set, and the level
     * must equal the position or be "n". For example, with entries [{X,"h"},{X,"n"}],
     * findSource(X,"m",list) skips the first entry and returns the second. A set position never
     * matches an entry with an empty level, and an empty position never matches an entry with a
     * set level.
     */
    public static NativeAdParams findSource(String clazz,String position,ArrayList<NativeAdParams> list){
        for(NativeAdParams params : list){
            if(params.getClassName().equals(clazz)){
                if(TextUtils.isEmpty(position) && TextUtils.isEmpty(params.getLevel())){
                    return params;
                }
                // a source with level "n" matches any requested level
                if(!TextUtils.isEmpty(position) && !TextUtils.isEmpty(params.getLevel())
                        && (position.equals(params.getLevel()) || "n".equals(params.getLevel()))){
                    return params;
                }
            }
        }
        return null;
    }
}
