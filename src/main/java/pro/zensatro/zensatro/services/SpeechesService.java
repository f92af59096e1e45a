/*
 * Started service that reloads the current event's speeches once an hour while an event is signed
 * in, and posts SpeechesLoadedEvent on the EventBus after each tick. onStartCommand starts the
 * chain once and keeps its Subscription, and onDestroy unsubscribes it.
 */
package pro.zensatro.zensatro.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import pro.zensatro.zensatro.events.SpeechesLoadedEvent;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.repository.RepositoryProvider;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class SpeechesService extends Service
{

    private static final String TAG = "SpeechesService";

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
        // 60 * 60 * 1000 = 3,600,000 ms, one hour; the first load comes an hour after start, and
        // after an error retry starts that hour over.
        subscription = Observable.interval( 60 * 60 * 1000, TimeUnit.MILLISECONDS )
                .flatMap( tick -> {
                    // This branch also emits, so SpeechesLoadedEvent is posted hourly even with no
                    // event signed in.
                    if( !AccessManager.getInstance().isEventSignedIn() )
                        return Observable.just( null );
                    else
                    {
                        int eventID = AccessManager.getInstance().getCurrentEventId();

                        List< Observable< ? > > observables = new ArrayList<>();

                        observables.add( RepositoryProvider.provideSpeechRepository().load( eventID ) );

                        // With a single source, zip emits once per emission of the speech load and
                        // maps each one to null; more loads added to the list would be awaited
                        // together.
                        return Observable.zip( observables, objects -> null );
                    }
                } )
                .subscribeOn( Schedulers.io() )
                .retry()
                .subscribe( result -> EventBus.getDefault().post( new SpeechesLoadedEvent() ),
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
