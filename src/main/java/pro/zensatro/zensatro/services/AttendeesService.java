/*
 * Started service that, while an event is signed in, asks the attendee repository to load that
 * event's data every 20 minutes on a background timer. onStartCommand builds the timer chain once
 * and keeps its Subscription in a field, and onDestroy unsubscribes it. Results and errors are
 * discarded, so the service's whole effect lies in what load does.
 */
package pro.zensatro.zensatro.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.TimeUnit;

import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.AttendeeRepository;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class AttendeesService extends Service
{

    private static final String TAG = "AttendeesService";

    private Subscription subscription;

    private AttendeeRepository repository = RepositoryProvider.provideAttendeeRepository();

    @Override
    public int onStartCommand( Intent intent, int flags, int startId )
    {
        // A repeat start, including the restart that START_STICKY asks the system for, reuses the
        // running timer instead of adding a second one.
        if( subscription == null || subscription.isUnsubscribed() )
            loadData();

        return START_STICKY;
    }

    private void loadData()
    {
        // 20 * 60 * 1000 = 1,200,000 ms; interval waits one full period before its first tick, so
        // nothing loads at start.
        subscription = Observable.interval( 20 * 60 * 1000, TimeUnit.MILLISECONDS )
                .flatMap( tick -> {
                    if( !AccessManager.getInstance().isEventSignedIn() )
                        return Observable.just( null );
                    else
                    {
                        int eventID = AccessManager.getInstance().getCurrentEventId();
                        return repository.load( eventID );
                    }
                } )
                .subscribeOn( Schedulers.io() )
                .retry()
                .subscribe( result -> {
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
