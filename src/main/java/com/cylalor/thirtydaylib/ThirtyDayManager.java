/*
 * Holds process-wide state for the thirty-day workout library: a lazily created singleton that
 * records launch settings, loads localized category and level names from resources, turns
 * GuideTipsManager exercises into SettingsData entries and parses per-level JSON day lists.
 * getInstance creates the object and calls init, which stores the application context, saves the
 * parameters, caches guide tips and builds categories. Every other method reads appContext, so
 * init must run first. Unlock flags, listeners and option fields are public and are read and
 * written directly by the activities.
 */
package com.cylalor.thirtydaylib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zj.lib.guidetips.ExerciseInfo;
import com.zj.lib.guidetips.GuideTip;
import com.zj.lib.guidetips.GuideTipsManager;
import com.cylalor.thirtydaylib.activity.DayActivity;
import com.cylalor.thirtydaylib.activity.LevelActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ActionItem;
import unnamed.ActionStep;
import unnamed.AnalyticsLogger;
import unnamed.CategoryConstants;
import unnamed.DayDataManager;
import unnamed.DayProgress;
import unnamed.InitParams;
import unnamed.ItemsHolder;
import unnamed.Level;
import unnamed.LocaleHelper;
import unnamed.LocaleUtil;
import unnamed.PrefUtil;
import unnamed.SettingsData;

public class ThirtyDayManager {
    /**
     * All four unlock flags start false and are raised together by unlockAll; nothing in this
     * class lowers them again.
     */
    public boolean unlockedLevel = false;
    public boolean unlockedDay = false;
    public boolean unlockedCategory = false;
    public boolean unlockedAll = false;
    public int progressCount = 0;

    public boolean initialized = false;
    private boolean finished = false;
    public StateListener stateListener;
    public CompleteListener completeListener;
    public Class dayClass;
    public Class levelClass;
    public boolean showInterstitial = true;
    /**
     * ActionIntroActivity shows an interstitial only when this and showInterstitial are both true,
     * then sets this back to true, so setting it false skips exactly one ad.
     */
    public static boolean shouldShowAd = true;
    /**
     * Set by init and copied to AnalyticsLogger.programName at the same time.
     */
    public static String programName;
    /**
     * Created once inside the synchronized getInstance.
     */
    private static ThirtyDayManager instance;
    public Map<Integer, Integer> actionIdMap = new HashMap<>();
    public boolean isLocked = false;
    private Context appContext;
    public List<String> supportedLanguages = Arrays.asList("de", "en", "fr", "ja", "ko", "pt", "ru", "it", "tr");
    public List<String> chineseLocales = Arrays.asList("zh_TW", "zh_CN");
    public static Activity firstActivity;
    public static Activity secondActivity;


    /**
     * Rows are indexed by category position and columns by level position; getActionCount reads
     * levelCodes[categoryPos][levelPos] and hands the code to parseLevels. Five rows of six codes.
     */
    public String[][] levelCodes = new String[][]{{"cchh", "ccii", "ccjj", "cckk", "ccff", "ccgg"},
                                                  {"aahh", "aaii", "aajj", "aakk", "aaff", "aagg"},
                                                  {"ddhh", "ddii", "ddjj", "ddkk", "ddff", "ddgg"},
                                                  {"bbhh", "bbii", "bbjj", "bbkk", "bbff", "bbgg"},
                                                  {"eehh", "eeii", "eejj", "eekk", "eeff", "eegg"}};

    /**
     * Filled once by loadCategories, which rebuilds only while the list is empty, so clearCache is
     * what forces a rebuild.
     */
    public ArrayList<ItemsHolder> categories = new ArrayList<>();
    /**
     * Replaced with a new map on each loadActions call, so maps returned by earlier calls keep
     * their old contents.
     */
    public HashMap<Integer, SettingsData> actions = new HashMap<>();
    public Map<Integer, List<GuideTip>> tips = new HashMap<>();


    public void setTips(Map<Integer,List<GuideTip>> tips){
        this.tips = tips;
    }

    /**
     * Tips are left as they are; only the action map and the category list are emptied.
     */
    public void clearCache(){
        actions.clear();
        categories.clear();
    }

    /**
     * Applies the stored "td_locale" preference first, falling back to LocaleUtil's default, and
     * only then copies every GuideTipsManager exercise into a SettingsData under the same key.
     */
    public HashMap<Integer, SettingsData> loadActions() {
        String locale = PrefUtil.getString(appContext, "td_locale", LocaleUtil.getDefaultLocale(appContext));
        LocaleUtil.setLocale(appContext, locale);

        actions = new HashMap<>();
        Map<Integer, ExerciseInfo> actionsTemp = GuideTipsManager.getInstance(appContext).exercises;
        for (Integer key : actionsTemp.keySet()) {
            SettingsData settingsData = new SettingsData();
            ExerciseInfo tip = actionsTemp.get(key);
            // A null exercise still gets an entry under its key, holding a default SettingsData.
            if (tip != null) {
                // state keeps the numeric id, which ActionPreviewActivity uses to look the
                // exercise up again; value keeps the same id as text, which it uses to find the
                // image folder.
                settingsData.state = tip.id;
                settingsData.value = String.valueOf(tip.id);
                settingsData.name = tip.name;
                settingsData.key = tip.key;
                settingsData.enabled = tip.enabled;
                // A time of 0 becomes 1000, later used as a frame delay in milliseconds: time 0
                // gives 1000, time 800 stays 800.
                settingsData.timeout = tip.time == 0 ? 1000 : tip.time;
            }
            actions.put(key, settingsData);
        }
        return actions;
    }

    public DayProgress getProgressInfo(){
        return DayDataManager.getProgress(appContext);
    }

    /**
     * Reads the stored last-completed day index for the current category and level. A missing
     * value (-1) gives an empty string, and 29 or more gives the complete text. Otherwise the
     * index plus one is passed to getDayName: a stored 4 asks for getDayName(5).
     */
    public String getCompletedText() {
        int completedIndex = PrefUtil
                .getInt(appContext, LocaleHelper.getProgressKey(LocaleHelper.getCategoryIndex(appContext), LocaleHelper.getLevelIndex(appContext)), -1);
        if (completedIndex == -1) {
            return "";
        }
        if (completedIndex >= 29) {
            return appContext.getString(R.string.td_complete);
        }

        return LocaleHelper.getDayName(appContext, completedIndex + 1);
    }

    /**
     * Each entry of td_level_name is split on '_' into the levels of the category at the same
     * index. Level positions 0–1 take short and plan names from index 0, positions 2–3 from index
     * 1 and positions 4–5 from index 2. Positions beyond 5 keep their defaults: "a_b_c_d" yields
     * four levels with name indexes 0, 0, 1, 1. Any exception is logged and the categories added
     * before it stay in the list.
     */
    public void loadCategories(){
        try {
            String[] categoryArray = appContext.getResources().getStringArray(R.array.td_category_name);
            String[] levelArray = appContext.getResources().getStringArray(R.array.td_level_name);
            String[] shortLevelArray = appContext.getResources().getStringArray(R.array.td_short_level_name);
            String[] shortLevelArrayPlan = appContext.getResources().getStringArray(R.array.td_short_level_name_plan);

            if (categories == null || categories.size() == 0) {
                categories = new ArrayList<>();
                for (int i = 0; i < categoryArray.length; i++) {
                    String category = categoryArray[i];
                    ItemsHolder categoryModel = new ItemsHolder();
                    categoryModel.title = category;
                    categoryModel.position = CategoryConstants.positions[i];
                    // version records the category's array index.
                    categoryModel.version = i;
                    ArrayList<ActionStep> levels = new ArrayList<>();
                    String[] levelS = levelArray[i].split("_");
                    for (int j = 0; j < levelS.length; j++) {
                        ActionStep level = new ActionStep(levelS[j], false);
                        if (j == 0 || j == 1) {
                            level.shortName = shortLevelArray[0];
                            level.planName = shortLevelArrayPlan[0];
                        }
                        if (j == 2 || j == 3) {
                            level.shortName = shortLevelArray[1];
                            level.planName = shortLevelArrayPlan[1];
                        }
                        if (j == 4 || j == 5) {
                            level.shortName = shortLevelArray[2];
                            level.planName = shortLevelArrayPlan[2];
                        }
                        levels.add(level);
                    }
                    categoryModel.items = levels;
                    categories.add(categoryModel);
                }
            }
        } catch (Exception e) {
            AnalyticsLogger.logException(appContext, "App-initData", e, false);
            e.printStackTrace();
        }
    }


    public boolean isFinished() {
        return finished;
    }

    public boolean hasPlan() {
        return PrefUtil.hasPlan(appContext);
    }

    /**
     * True when GuideTipsManager holds at least one tip.
     */
    public boolean hasGuideTips() {
        return GuideTipsManager.getInstance(appContext).getTips().size() != 0;
    }

    /**
     * The lock ensures only one instance is built. init receives the application context, so the
     * singleton does not keep a reference to the calling activity.
     */
    public static synchronized ThirtyDayManager getInstance(Context context) {
        if (instance == null) {
            instance = new ThirtyDayManager();
            InitParams initParams = new InitParams(context);
            instance.init(context.getApplicationContext(), initParams.programName, initParams.dayClass, initParams.levelClass, initParams.showInterstitial);
        }
        return instance;
    }

    /**
     * Expects a JSON array of day objects, each with a "name" and an "exercise" array of
     * {actionId, time}; time is stored as count. A day is added only after all its exercises
     * parse. On any error the failure is logged and the days parsed so far are returned, which is
     * an empty list when the text is not a JSON array.
     */
    public ArrayList<Level> parseLevels(String code) {
        ArrayList<Level> days = new ArrayList<>();
        String text = LocaleHelper.readLevelData(appContext, code);
        try {
            JSONArray daysArray = new JSONArray(text);
            for (int i = 0; i < daysArray.length(); i++) {
                JSONObject dayObj = daysArray.getJSONObject(i);
                Level level = new Level();
                level.name = dayObj.getString("name");
                JSONArray actionArray = dayObj.getJSONArray("exercise");
                ArrayList<ActionItem> actions = new ArrayList<>();
                for (int j = 0; j < actionArray.length(); j++) {
                    ActionItem actionInfo = new ActionItem();
                    JSONObject actionObj = actionArray.getJSONObject(j);
                    actionInfo.actionId = actionObj.getInt("actionId");
                    actionInfo.count = actionObj.getInt("time");
                    actions.add(actionInfo);
                }
                level.actionList = actions;
                days.add(level);

            }
        } catch (Exception e) {
            AnalyticsLogger.logException(appContext, "App-getLevelData", e, false);
            e.printStackTrace();
        }

        return days;
    }

    /**
     * appContext is assigned first because saving, tip loading and loadCategories all read it. The
     * parameters are also written back through InitParams.save.
     */
    public void init(Context context, String programName, Class dayClass, Class levelClass, boolean showInterstitial) {
        appContext = context;
        ThirtyDayManager.programName = programName;
        this.dayClass = dayClass;
        this.levelClass = levelClass;
        this.showInterstitial = showInterstitial;
        InitParams initParams = new InitParams();
        initParams.programName = programName;
        initParams.dayClass = dayClass;
        initParams.levelClass = levelClass;
        initParams.showInterstitial = showInterstitial;
        initParams.save(context);
        AnalyticsLogger.programName = programName;
        init();
        loadCategories();
    }

    /**
     * Caches the tip map GuideTipsManager currently holds.
     */
    private void init() {
        setTips(GuideTipsManager.getInstance(appContext).getTips());
    }


    /**
     * Scans the raw level text with a regex rather than parsing JSON. Each capture runs from
     * "actionId": up to the next comma, and spaces are stripped before parsing, so "actionId": 12,
     * yields 12. The map stores id to id, so duplicate ids collapse into one entry. A value that
     * does not parse ends the scan, and the ids found before it are returned.
     */
    public HashMap<Integer, Integer> parseActionIds(String code) {
        HashMap<Integer, Integer> ids = new HashMap<>();
        String text = LocaleHelper.readLevelData(appContext, code);
        try {
            String regexStr = "\"actionId\":(.*?),";
            Pattern pattern = Pattern.compile(regexStr);
            Matcher matcher = pattern.matcher(text);
            while (matcher.find()) {
                String str = matcher.group(1);
                if (str != null) {
                    str = str.replace(" ", "");
                    int id = Integer.parseInt(str);
                    ids.put(id, id);
                }
            }
        } catch (Exception e) {
            AnalyticsLogger.logException(appContext, "App-getLevelData", e, false);
            e.printStackTrace();
        }
        return ids;
    }

    /**
     * Writes through the static instance, which is the same object whenever this is reached via
     * getInstance.
     */
    public void unlockAll()
    {
        instance.unlockedDay = true;
        instance.unlockedLevel = true;
        instance.unlockedCategory = true;
        instance.unlockedAll = true;
    }

    /**
     * Callback with no arguments, stored in the public stateListener field.
     */
    public interface StateListener {
        void onChanged();
    }

    /**
     * ActionIntroActivity calls onComplete when it opens a day with an empty exercise list, before
     * the day is marked complete.
     */
    public interface CompleteListener {
        void onComplete();
    }

    /**
     * Re-reads and parses the whole level file on every call. An index outside levelCodes or
     * outside the parsed day list throws instead of returning 0.
     */
    public int getActionCount(int categoryPos, int levelPos, int dayPos) {
        return parseLevels(levelCodes[categoryPos][levelPos]).get(dayPos).actionList.size();
    }


    public List<DayProgress> getDayProgress(long date, boolean ensureAllIntroviewed) {
        return DayDataManager.getDayProgressList(appContext, date, ensureAllIntroviewed);
    }

    /**
     * Same as the two-argument form with ensureAllIntroviewed set to false.
     */
    public List<DayProgress> getDayProgress(long date) {
        return getDayProgress(date, false);
    }

    public void setSharedFlag(boolean flag) {
        PrefUtil.setSharedFlag(appContext, flag);
    }

    /**
     * Starts DayActivity; when finish is true, the calling activity is closed after the start
     * request.
     */
    public void startDayActivity(Activity activity, boolean finish){
        Intent intent = new Intent(activity, DayActivity.class);
        activity.startActivity(intent);
        if(finish) {
            activity.finish();
        }
    }

    /**
     * page is passed to LevelActivity under LevelActivity.EXTRA_PAGE_NAME.
     */
    public void startLevelActivity(Activity activity, boolean finish, int page){
        Intent intent = new Intent(activity, LevelActivity.class);
        intent.putExtra(LevelActivity.EXTRA_PAGE_NAME, page);
        activity.startActivity(intent);
        if(finish) {
            activity.finish();
        }
    }

    public void setLocale(Locale locale){
        LocaleUtil.applyLocale(appContext, locale);
    }
}
