/*
 * Collects API query parameters (language, session id, event and branding ids) into a string map
 * through a fluent Builder. It then hands back either the map or a URL-encoded query string.
 * Values are read from app singletons and stored preferences at the moment each with* method runs.
 * Putting the same key twice keeps the last value, so call order decides conflicts.
 */
package pro.zensatro.zensatro.api;

import com.orhanobut.hawk.Hawk;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import pro.zensatro.zensatro.BuildConfig;
import pro.zensatro.zensatro.config.Constants;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.managers.ConfigurationManager;
import pro.zensatro.zensatro.managers.LanguageManager;
import pro.zensatro.zensatro.models.content.users.UserSession;
import pro.zensatro.zensatro.repository.RepositoryProvider;

public final class ApiMap extends HashMap<String, String> {

    private static final String PARAM_LANG = "l";
    private static final String PARAM_SESSION = "sessionId";
    private static final String PARAM_EVENT_ID = "eventId";
    private static final String PARAM_BRENDING_EVENT_ID = "brendingEventId";
    private static final String PARAM_BRENDING_ORG_ID = "brendingOrgId";

    private ApiMap() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Form-encodes with UTF-8, so "a b&c" becomes "a+b%26c". Java always supports UTF-8, so the
     * wrapped exception is not expected in practice.
     */
    private static String urlEncodeUTF8(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new UnsupportedOperationException(e);
        }
    }

    /**
     * Joins entries as key=value with "&" between them, in HashMap iteration order rather than
     * insertion order; for example, {l=en, eventId=5} may yield "eventId=5&l=en". Keys and values
     * go through toString before encoding.
     */
    private static String urlEncodeUTF8(Map<?, ?> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(String.format("%s=%s",
                    urlEncodeUTF8(entry.getKey().toString()),
                    urlEncodeUTF8(entry.getValue().toString()))
            );
        }
        return sb.toString();
    }

    public static class Builder {

        private ApiMap apiMap = new ApiMap();

        private Builder() {
        }

        public Builder withLang() {
            String langCode = LanguageManager.getInstance().getLangCode();
            apiMap.put(PARAM_LANG, langCode);
            return this;
        }

        public Builder withSession() {

            final UserSession userSession = RepositoryProvider.provideUserRepository().getCurrentUserSession(null);

            // If no current session is returned, no sessionId key is added.
            if (userSession != null) {
                apiMap.put(PARAM_SESSION, userSession.getSessionId());
            }
            return this;
        }

        public Builder withEventId(int eventId) {
            // Zero sends brendingOrgId=0 instead of an eventId; any other id, for example 42,
            // becomes eventId=42.
            if(eventId==0) {
                apiMap.put(PARAM_BRENDING_ORG_ID, String.valueOf(0));
            }else{
                apiMap.put(PARAM_EVENT_ID, String.valueOf(eventId));
            }
            return this;
        }

        public Builder withEventId() {

            final int eventId =
                    AccessManager.getInstance().getCurrentEventId();
            apiMap.put(PARAM_EVENT_ID, String.valueOf(eventId));
            return this;
        }

        public Builder withBrendingEventId() {

            if (ConfigurationManager.getInstance().isBrending()) {

                final int brendingEventId =
                        Hawk.get(Constants.STORE_BRENDING_EVENT_ID, 0);

                // A stored value of zero or below collapses to 0 and is not sent, so only a
                // positive stored id adds brendingEventId.
                final int eventId = brendingEventId > 0 ? brendingEventId : 0;

                if (eventId > 0) {
                    apiMap.put(PARAM_BRENDING_EVENT_ID, String.valueOf(eventId));
                }
            }
            return this;
        }

        public Builder withCurrentEventId(int eventId) {
            // Same zero rule as withEventId(int), but a non-zero id goes under brendingEventId
            // rather than eventId.
            if(eventId==0) {
                apiMap.put(PARAM_BRENDING_ORG_ID, String.valueOf(0));
            }else {
                apiMap.put(PARAM_BRENDING_EVENT_ID, String.valueOf(eventId));
            }

            return this;
        }

        public Builder withBrendingData() {

            final ConfigurationManager configurationManager =
                    ConfigurationManager.getInstance();

            if (configurationManager.isBrending()) {

                // Org branding sends the configured org id (114). Otherwise, withBrendingEventId
                // adds the stored event id if that id is positive.
                if (configurationManager.isBrendingForOrg()) {
                    apiMap.put(PARAM_BRENDING_ORG_ID,
                            String.valueOf(BuildConfig.BRENDING_ORG_ID));
                } else {
                    return withBrendingEventId();
                }
            }

            return this;
        }

        public Builder withBrendingOrgId() {

            // Checks only isBrendingForOrg, without the isBrending check that withBrendingData
            // makes first.
            if (ConfigurationManager.getInstance().isBrendingForOrg()) {

                apiMap.put(PARAM_BRENDING_ORG_ID,
                        String.valueOf(BuildConfig.BRENDING_ORG_ID));
            }

            return this;
        }

        public ApiMap build() {
            // Returns the builder's own map, so later with* calls on this builder still change it.
            return apiMap;
        }

        public String buildIntoQuery() {
            return urlEncodeUTF8(apiMap);
        }
    }
}
