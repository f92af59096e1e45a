/*
 * Started service that, every 30 seconds while an event is signed in, reloads adverts and banners
 * for the current event and posts AdvertsLoadedEvent on the EventBus. onStartCommand starts the
 * timer chain once and keeps its Subscription, and onDestroy unsubscribes it.
 */
package pro.zensatro.zensatro.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import pro.zensatro.zensatro.events.AdvertsLoadedEvent;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.repository.RepositoryProvider;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class UpdateService extends Service
{

    private static final String TAG = "UpdateService";

    private Subscription subscription;

    @Override
    public int onStartCommand( Intent intent, int flags, int startId )
    {
        if( subscription == null || subscription.isUnsubscribed() )
            loadData();

        return START_STICKY;
    }

    private void loadData()
    {
        // 30 * 1000 = 30,000 ms; retry resubscribes from the interval, so after any error the next
        // reload waits a full 30 seconds.
        subscription = Observable.interval( 30 * 1000, TimeUnit.MILLISECONDS )
                .flatMap( tick -> {
                    if( !AccessManager.getInstance().isEventSignedIn() )
                        return Observable.just( null );
                    else
                    {
                        int eventID = AccessManager.getInstance().getCurrentEventId();

                        List< Observable< ? > > observables = new ArrayList<>();

                        observables.add( RepositoryProvider.provideAdvertRepository().load( eventID, 0 ) );
                        observables.add( RepositoryProvider.provideEventRepository().loadBanners( eventID) );

                        // zip waits until both the advert and banner loads have emitted and pairs
                        // their emissions in order, so it emits as many times as the source that
                        // emits fewer. If either load completes without emitting, no event is
                        // posted for that tick.
                        return Observable.zip( observables, objects -> null );
                    }
                } )
                .subscribeOn( Schedulers.io() )
                .retry()
                .subscribe( result -> EventBus.getDefault().post( new AdvertsLoadedEvent() ),
                        throwable -> {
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
