/*
 * Builds Retrofit service proxies for the REST API found under BuildConfig.HOST followed by
 * "api2/". One OkHttp client and one Gson instance are created once, when the class loads, and
 * every proxy shares them. Each public getter builds a fresh Retrofit through getRetrofit and asks
 * it for the requested interface. Bodies are converted with the shared Gson, which leaves out
 * fields declared on RealmObject and uses custom adapters for RealmList<RealmInt> and Date; calls
 * are adapted for RxJava.
 */
package pro.zensatro.zensatro.api;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import pro.zensatro.zensatro.BuildConfig;
import pro.zensatro.zensatro.api.interfaces.AdvertApi;
import pro.zensatro.zensatro.api.interfaces.AttendeeApi;
import pro.zensatro.zensatro.api.interfaces.ChatApi;
import pro.zensatro.zensatro.api.interfaces.ConsultationApi;
import pro.zensatro.zensatro.api.interfaces.ContactsApi;
import pro.zensatro.zensatro.api.interfaces.CustomsApi;
import pro.zensatro.zensatro.api.interfaces.EntertainmentApi;
import pro.zensatro.zensatro.api.interfaces.EventApi;
import pro.zensatro.zensatro.api.interfaces.InterviewApi;
import pro.zensatro.zensatro.api.interfaces.MapApi;
import pro.zensatro.zensatro.api.interfaces.PartnerApi;
import pro.zensatro.zensatro.api.interfaces.PurchaseApi;
import pro.zensatro.zensatro.api.interfaces.QuestApi;
import pro.zensatro.zensatro.api.interfaces.ReferenceApi;
import pro.zensatro.zensatro.api.interfaces.SaleApi;
import pro.zensatro.zensatro.api.interfaces.SpeechApi;
import pro.zensatro.zensatro.api.interfaces.SupportApi;
import pro.zensatro.zensatro.api.interfaces.TeamsApi;
import pro.zensatro.zensatro.api.interfaces.TwitterApi;
import pro.zensatro.zensatro.api.interfaces.UserApi;
import pro.zensatro.zensatro.api.interfaces.VendorsApi;
import pro.zensatro.zensatro.api.serializers.GsonDateDeSerializer;
import pro.zensatro.zensatro.api.serializers.RealmIntTypeAdapter;
import pro.zensatro.zensatro.app.zensaTroApp;
import pro.zensatro.zensatro.support.realm.RealmInt;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiFactory {
    private static final String API_URL = "api2/";
    public static final String API_ENDPOINT = BuildConfig.HOST + API_URL;

    /**
     * Timeouts in seconds, applied below with TimeUnit.SECONDS: read 10, connect 10, write 20.
     */
    private static final int TIMEOUT = 10;
    private static final int CONNECT_TIMEOUT = 10;
    private static final int WRITE_TIMEOUT = 20;

    // Request bodies and query strings carry session ids, so full logging is limited to debug builds
    private static final HttpLoggingInterceptor LOGGING_INTERCEPTOR = new HttpLoggingInterceptor().setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
    /**
     * Application interceptors run in the order they are added, so logging sees each request
     * before ConnectivityInterceptor does. zensaTroApp.getInstance() is evaluated once, when
     * ApiFactory is first loaded, and the interceptor receives whatever it returned at that
     * moment.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT, TimeUnit.SECONDS)
            .addInterceptor(LOGGING_INTERCEPTOR)
            .addInterceptor(new ConnectivityInterceptor(zensaTroApp.getInstance()))
            .build();

    /**
     * The RealmList<RealmInt> adapter is registered for that exact parameterized type, so only
     * values declared with that type use RealmIntTypeAdapter; every Date goes through
     * GsonDateDeSerializer.
     */
    private static final Gson GSON = new GsonBuilder()
            .setExclusionStrategies(new ExclusionStrategy() {
                // Skips only fields whose declaring class is RealmObject itself, so fields
                // declared in model subclasses are still read and written.
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    return f.getDeclaringClass().equals(RealmObject.class);
                }

                // No class is skipped as a whole.
                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            })
            .registerTypeAdapter(new TypeToken<RealmList<RealmInt>>() {}.getType(), new RealmIntTypeAdapter())
            .registerTypeAdapter(Date.class, new GsonDateDeSerializer())
            .create();

    /**
     * Each getter creates a new Retrofit and a new proxy on every call, while the client, its
     * connection pool and the Gson instance stay shared. A caller may keep the returned interface
     * rather than calling the getter again.
     */
    public static EventApi getEventApi() {
        return getRetrofit().create(EventApi.class);
    }

    public static UserApi getUserApi() {
        return getRetrofit().create(UserApi.class);
    }

    public static SpeechApi getSpeechApi() {
        return getRetrofit().create(SpeechApi.class);
    }

    public static AttendeeApi getAttendeeApi() {
        return getRetrofit().create(AttendeeApi.class);
    }

    public static AdvertApi getAdvertApi() {
        return getRetrofit().create(AdvertApi.class);
    }

    public static ContactsApi getContactsApi() {
        return getRetrofit().create(ContactsApi.class);
    }

    public static CustomsApi getCustomSectionApi() {
        return getRetrofit().create(CustomsApi.class);
    }

    public static ChatApi getChatApi() {
        return getRetrofit().create(ChatApi.class);
    }

    public static PartnerApi getPartnerApi() {
        return getRetrofit().create(PartnerApi.class);
    }

    public static QuestApi getQuestApi() {
        return getRetrofit().create(QuestApi.class);
    }

    public static PurchaseApi getPurchaseApi() {
        return getRetrofit().create(PurchaseApi.class);
    }

    public static InterviewApi getInterviewApi() {
        return getRetrofit().create(InterviewApi.class);
    }

    public static SaleApi getSaleApi() {
        return getRetrofit().create(SaleApi.class);
    }

    public static ConsultationApi getConsultationApi() {
        return getRetrofit().create(ConsultationApi.class);
    }

    public static ReferenceApi getReferenceApi() {
        return getRetrofit().create(ReferenceApi.class);
    }

    public static EntertainmentApi getEntertainmentApi() {
        return getRetrofit().create(EntertainmentApi.class);
    }

    public static MapApi getMapApi() {
        return getRetrofit().create(MapApi.class);
    }

    public static TwitterApi getTwitterApi() {
        return getRetrofit().create(TwitterApi.class);
    }

    public static VendorsApi getVendorsApi() {
        return getRetrofit().create(VendorsApi.class);
    }

    public static TeamsApi getTeamsApi() { return getRetrofit().create(TeamsApi.class); }

    public static SupportApi getSupportApi() {   return getRetrofit().create(SupportApi.class); }

    /**
     * RxJavaCallAdapterFactory lets interface methods return RxJava types, and
     * GsonConverterFactory with the shared GSON turns JSON bodies into model objects and back.
     */
    private static Retrofit getRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(API_ENDPOINT)
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(CLIENT)
                .build();
    }
}
