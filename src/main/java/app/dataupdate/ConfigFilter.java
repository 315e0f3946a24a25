/*
 * Decides which remote configuration files this install should download. loadConfigs reads two
 * configuration entries from ConfigStore. For each entry it takes the first item that passes all
 * four checks: client version, channel group, user source and A/B value. From that item's data it
 * keeps the files whose channel prefix matches the local channel. It then keeps only files whose
 * local copy is missing, unreadable or has a different MD5, and hands all survivors to
 * ConfigDownloader. The channel-group table built in the constructor is shared state used only by
 * matchesChannels.
 */
package app.dataupdate;

import android.content.Context;
import android.text.TextUtils;

import com.b.common.util.ChannelUtil;
import com.b.common.util.Md5Util;
import com.b.common.util.VersionRuleUtil;
import com.vallelia.cleaner.StringDecoder;
import com.kunyu.lib.app_proxy.app.AppProxy;
import com.tools.lib.dataupdate.bean.ConfigItemBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dl.appinfo.AppInfo;
import dl.reflect.TypeHolder;
import dl.userinfo.UserInfoManager;

/**
 * @Description 配置过滤类 - 负责筛选符合条件的配置项
 */
class ConfigFilter {

    // 常量
    private static final String primaryConfigKey = StringDecoder.decode("");
    private static final String secondaryConfigKey = StringDecoder.decode("");

    // ---------- 渠道过滤配置 ----------
    private static String[] vendorChannels = {
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
    };
    private static String[] brandChannels = {
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
    };
    private static String[] localeChannels = {
            StringDecoder.decode(""),
            StringDecoder.decode(""),
    };
    private static String[] modelChannels = {
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
    };
    private static String[] osChannels = {
            StringDecoder.decode(""),
            StringDecoder.decode(""),
    };
    private static String[] abTestChannels = {
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
    };
    private static String[] sourceChannels = {
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
    };
    private static String[] userGroupChannels = {
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
    };
    private static String[] defaultChannels = {
            StringDecoder.decode(""),
    };

    /**
     * Holds the application context rather than the caller's context, so a long-lived filter does
     * not keep an Activity alive.
     */
    private Context appContext;
    /**
     * Maps a group name to its channel array. It is filled once in the constructor and read by
     * matchesChannels on each call.
     */
    HashMap<String, String[]> channelGroupMap = new HashMap<>();


    ConfigFilter(Context context) {
        appContext = context.getApplicationContext();

        // 初始化所有的渠道
        channelGroupMap.put(StringDecoder.decode(""), vendorChannels);
        channelGroupMap.put(StringDecoder.decode(""), brandChannels);
        channelGroupMap.put(StringDecoder.decode(""), localeChannels);
        channelGroupMap.put(StringDecoder.decode(""), modelChannels);
        channelGroupMap.put(StringDecoder.decode(""), osChannels);
        channelGroupMap.put(StringDecoder.decode(""), abTestChannels);
        channelGroupMap.put(StringDecoder.decode(""), sourceChannels);
        channelGroupMap.put(StringDecoder.decode(""), userGroupChannels);
        channelGroupMap.put(StringDecoder.decode(""), defaultChannels);
    }

    /**
     * Returns true when the list is empty, when it contains the wildcard token, or when no local
     * channel is known. Otherwise it collects every group that lists any configured channel and
     * succeeds if the local channel's group is among them. Example: config ["a"], with "a" in the
     * vendor group, and local channel "b" also in the vendor group gives true. Channel comparison
     * here is exact and case-sensitive.
     */
    private boolean matchesChannels(List<String> configChannels) {
        if (configChannels.isEmpty() || configChannels.contains(StringDecoder.decode(""))) {
            return true;
        }
        String localChannel = ChannelUtil.getChannel(AppProxy.getContext());
        if (TextUtils.isEmpty(localChannel)) {
            return true;
        }

        // A channel listed in several groups adds each of those groups, so duplicates in this list
        // are possible and harmless for the contains check.
        List<String> configChannelGroups = new ArrayList<>();
        for (String configChannel : configChannels) {
            //配置中的渠道,找到渠道组
            for (Map.Entry<String, String[]> itemChannels : channelGroupMap.entrySet()) {
                String[] targetChannels = itemChannels.getValue();
                for (String targetChannel : targetChannels) {
                    if (configChannel.equals(targetChannel)) {
                        //找到配置中的渠道是哪个渠道组里的
                        configChannelGroups.add(itemChannels.getKey());
                    }
                }
            }
        }

        //找自身的渠道是哪个渠道组里的
        String localChannelGroup = "";
        // If the local channel appears in more than one group, the last group visited wins, and
        // HashMap iteration order is unspecified.
        for (Map.Entry<String, String[]> itemChannels : channelGroupMap.entrySet()) {
            String[] channels = itemChannels.getValue();
            for (String channel : channels) {
                if (localChannel.equals(channel)) {
                    //自身当前渠道所在的渠道组
                    localChannelGroup = itemChannels.getKey();
                }
            }
        }

        if (configChannelGroups.contains(localChannelGroup)) {
            return true;
        }
        return false;
    }

    /** 解析配置并过滤出本渠道需要更新的资源列表；没有配置时返回 null */
    private List<ConfigItemBean.Data> loadConfigData(String cfgKey) {
        // The anonymous subclass carries the full generic type List<ConfigItemBean>, which a plain
        // class literal cannot express.
        List<ConfigItemBean> items = ConfigStore.parse(cfgKey,
                new TypeHolder<List<ConfigItemBean>>() {
                }.getType());
        // A null return tells loadConfigs to add nothing for this key.
        if (items == null || items.isEmpty()) {
            return null;
        }
        return filterConfigItems(items);
    }

    /**
     * Returns true only when at least one file was handed to the downloader. Completion is then
     * reported later through a download event. False tells the caller that nothing needs updating.
     * Primary entries precede secondary ones in the combined list.
     */
    boolean loadConfigs(ConfigDownloader downloader) {
        // 需要更新的资源列表
        List<ConfigItemBean.Data> allResources = new ArrayList<>(6);
        // Runs before both parse calls below, which read from ConfigStore.
        ConfigStore.load();

        List<ConfigItemBean.Data> primaryConfigs = loadConfigData(primaryConfigKey);
        List<ConfigItemBean.Data> secondaryConfigs = loadConfigData(secondaryConfigKey);
        if (primaryConfigs != null) {
            allResources.addAll(primaryConfigs);
        }
        if (secondaryConfigs != null) {
            allResources.addAll(secondaryConfigs);
        }
        if (!allResources.isEmpty()) {
            downloader.download(allResources);
            return true;//success
        }
        return false;

    }


    /**
     * 加载配置，并过滤出需要的文件
     */
    private List<ConfigItemBean.Data> filterConfigItems(List<ConfigItemBean> items) {
        List<ConfigItemBean.Data> matchedData = null;

        //匹配客户端版本，渠道，用户来源，用户标签
        for (ConfigItemBean item : items) {
            // Items are tried in order and only the first full match is used. Because &&
            // short-circuits, the channel lookup and the A/B query run only for items that already
            // pass the version check. The long version code is narrowed to int here.
            if (matchesClientVersion((int) AppInfo.getVersionCode(), item.getClientver())
                    && matchesChannels(item.getUserChannel())
                    && matchesUserSource(item.getUserSource())
                    && matchesUserAbTest(item.getUser_ABTest())) {
                matchedData = item != null ? item.getData() : null;
                break;
            }
        }
        // 没有文件列表
        if (matchedData == null) {
            // No item matched, or the matched item carried no data list.
            return null;
        }
        // 获取本地渠道
        String matchedChannel = ChannelUtil.getChannel(AppProxy.getContext());
        // Unlike matchesChannels, an unknown local channel here means nothing is downloaded.
        if (TextUtils.isEmpty(matchedChannel)) {
            return null;
        }
        // 匹配更新的文件
        List<ConfigItemBean.Data> filteredConfigs = new ArrayList<>(5);
        // Both sides are lowercased and compared by prefix. Example: local "Abc_01" becomes
        // "abc_01", which starts with "abc" from config "ABC", so the file is kept. The break adds
        // each file once even when several of its channels match.
        matchedChannel = matchedChannel.toLowerCase();
        for (ConfigItemBean.Data item : matchedData) {
            for (String configChannel : item.getCh()) {
                // 匹配渠道
                if (matchedChannel.startsWith(configChannel.toLowerCase()) || configChannel.equalsIgnoreCase(StringDecoder.decode(""))) {
                    filteredConfigs.add(item);
                    break;
                }
            }
        }
        return filterChangedFiles(filteredConfigs);
    }

    //筛选出本地文件 MD5 与配置不一致的项
    private List<ConfigItemBean.Data> filterChangedFiles(List<ConfigItemBean.Data> candidates) {
        List<ConfigItemBean.Data> changed = new ArrayList<>(5);
        File directory = appContext.getFilesDir();
        for (ConfigItemBean.Data item : candidates) {
            String fileName = item.getFilename();
            // Entries missing a URL, file name or MD5 are dropped entirely rather than counted as
            // changed.
            if (TextUtils.isEmpty(item.getUrl()) || TextUtils.isEmpty(item.getFilename()) || TextUtils.isEmpty(item.getMd5())) {
                continue;
            }
            //校验本地文件是否一致
            File file = new File(directory, fileName);
            InputStream inputStream;
            try {
                // A copy in the app's files directory takes precedence over a bundled asset with
                // the same name.
                if (file.exists()) {
                    inputStream = new FileInputStream(file);
                } else {
                    inputStream = appContext.getAssets().open(fileName);
                }
                if (inputStream == null) {
                    continue;
                }
            } catch (Exception e) {
                //while exception happen, change = true
                changed.add(item);
                continue;
            }
            String fileMd5 = Md5Util.getMd5(inputStream);
            // Hex digests may differ in letter case, so the comparison ignores case.
            if (fileMd5.compareToIgnoreCase(item.getMd5()) != 0) {
                changed.add(item);
            }
            try {
                // A close failure is ignored because the hash has already been computed.
                inputStream.close();
            } catch (IOException e) {
            }
        }
        return changed;
    }


    /**
     * Users whose type is not 1 always pass. For type 1 users, the configured value must be
     * non-empty and equal the string from the applog call, or a fixed default when that string is
     * empty. Any exception counts as no match.
     */
    private boolean matchesUserAbTest(String configAbTest) {
        if (UserInfoManager.getInstance().getUserType() != 1) {
            return true;
        }
        if (TextUtils.isEmpty(configAbTest)) {
            return false;
        }
        try {
            String userAbTest = com.bytedance.applog.OooO00o.OooO00o(
                    StringDecoder.decode(""), StringDecoder.decode(""));
            if (TextUtils.isEmpty(userAbTest)) {
                userAbTest = StringDecoder.decode("");
            }
            if (userAbTest.equals(configAbTest)) {
                return true;
            }
        } catch (Exception e) {
            // do nothing
        }
        // do not match user abtest
        return false;
    }

    /**
     * An empty requirement fails, unlike an empty channel list, which matches everything. The
     * requirement is split into rules, and the version passes if VersionRuleUtil accepts any one
     * of them.
     */
    private boolean matchesClientVersion(int currentVersion, String versionRequirement) {

        if (TextUtils.isEmpty(versionRequirement)) {
            return false;
        }
        String[] versionRules = TextUtils.split(versionRequirement, StringDecoder.decode(""));
        if (versionRules == null || versionRules.length == 0) {
            return false;
        }
        for (String rule : versionRules) {
            if (VersionRuleUtil.matches(currentVersion, rule)) {
                return true;
            }
        }
        return false;
    }

    //判断用户来源
    private boolean matchesUserSource(String configSource) {
        String userSource;
        if (TextUtils.isEmpty(configSource)) {
            return false;
        }
        try {
            int userType = UserInfoManager.getInstance().getUserType();
            // 解码结果未被使用
            StringDecoder.decode("");
            if (userType != 1) {
                userSource = StringDecoder.decode("");
            } else {
                userSource = StringDecoder.decode("");
            }
            if (userSource.equals(configSource)) {
                return true;
            }
        } catch (Exception e) {
            // do nothing
        }

        return false;
    }
}
