/*
 * Foreground service that polls chats every five seconds while both an event and a user are signed
 * in, then posts ChatsUpdatedEvent on the EventBus. On Android 8 and later, onCreate sets up the
 * notification channel and ongoing notification. onStartCommand fetches the chat repository and
 * starts the polling chain once, and onDestroy unsubscribes it. Each tick gathers new chats
 * through checkChats and hands them to loadChats, whose emissions drive the event.
 */
package pro.zensatro.zensatro.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.events.ChatsUpdatedEvent;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.ChatRepository;
import pro.zensatro.zensatro.screens.main.MainActivity;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class ChatService extends Service
{

    public static final String PUSH_TYPE_CHAT_LIST = "chat_list";

    private static final String TAG = "ChatService";

    private ChatRepository repository;

    private Subscription subscription;

    @Override
    public int onStartCommand( Intent intent, int flags, int startId )
    {
        if( subscription == null || subscription.isUnsubscribed() )
        {
            // The repository must be set before loadChats, since each tick's lambda reads this
            // field.
            repository = RepositoryProvider.provideChatRepository();

            loadChats();
        }

        return START_STICKY;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        // Channels and this foreground notification exist only from API 26; on older versions the
        // service runs as a plain started service.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O )
        {
            NotificationChannel notificationChannel = new NotificationChannel( "my_channel_01",
                    getString( R.string.chat_service ), NotificationManager.IMPORTANCE_DEFAULT );
            notificationChannel.setDescription( "Сервис автоматического получения новых сообщений чата" );

            ((NotificationManager)getSystemService( NOTIFICATION_SERVICE )).createNotificationChannel(
                    notificationChannel );

            Intent notificationIntent = new Intent( this, MainActivity.class );
            notificationIntent.putExtra( Extras.ExtrasPush.EXTRA_PUSH_TYPE, PUSH_TYPE_CHAT_LIST );
            // The event id is read once here, when the service is created, so a later change of
            // event does not update the notification's extras.
            notificationIntent.putExtra( Extras.ExtrasPush.EXTRA_PUSH_EVENT_ID, AccessManager.getInstance().getCurrentEventId() );

            PendingIntent notificationPendingIntent = PendingIntent.getActivity(
                    this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE );

            // Uses the channel created above under the same id "my_channel_01"; startForeground
            // runs in onCreate, which comes before the first onStartCommand.
            startForeground( 11111, new NotificationCompat.Builder( this, "my_channel_01" )
                    .setSmallIcon( R.drawable.ic_push )
                    .setColor( ContextCompat.getColor( ChatService.this, R.color.push_color ) )
                    .setColorized( false )
                    .setContentTitle( getString( R.string.app_name ) )
                    .setContentText( getString( R.string.chat_service ) )
                    .setContentIntent( notificationPendingIntent )
                    .build() );
        }
    }

    private void loadChats()
    {
        subscription = Observable.interval( 5000, TimeUnit.MILLISECONDS )
                .flatMap( tick -> {
                    // The signed-out branch still emits, so the subscriber below posts
                    // ChatsUpdatedEvent on those ticks too.
                    if( !AccessManager.getInstance().isEventSignedIn() || !AccessManager.getInstance().isUserSignedIn() )
                        return Observable.just( null );
                    else
                    {
                        int eventID = AccessManager.getInstance().getCurrentEventId();

                        // Raw list that the checkChats results are copied into before it is passed
                        // to loadChats.
                        List chats = new ArrayList<>();

                        repository.checkChats( eventID )
                                .flatMap( newChats -> {

                                    chats.addAll( newChats );

                                    return Observable.just( null );
                                } )
                                .subscribe( result -> {
                                }, throwable -> {
                                } )
                                .unsubscribe();

                        return repository.loadChats( eventID, chats )
                                .doOnSubscribe( () -> Log.d( TAG, "Chats loading..." ) );
                    }
                } )
                .subscribeOn( Schedulers.io() )
                .retry()
                .subscribe( result -> {
                    Log.d( TAG, "Chats success loaded" );

                    EventBus.getDefault().post( new ChatsUpdatedEvent() );
                }, throwable -> {
                } );
    }

    private void clearSubscription()
    {
        if (subscription == null || subscription.isUnsubscribed())
            return;

        subscription.unsubscribe();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        clearSubscription();
    }

    @Override
    public IBinder onBind( Intent intent )
    {
        return null;
    }
}
