/*
 * Started service that calls keepOnline on the user repository every nine minutes while a user is
 * signed in, ignoring results and errors. onStartCommand starts the timer chain once and stores
 * its Subscription, and onDestroy unsubscribes it, which stops the ticks.
 */
package pro.zensatro.zensatro.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.TimeUnit;

import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.UserRepository;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class OnlineService extends Service
{

    private static final String TAG = "OnlineService";

    private Subscription subscription;

    private UserRepository repository = RepositoryProvider.provideUserRepository();

    @Override
    public int onStartCommand( Intent intent, int flags, int startId )
    {
        // Skipped when a timer is already active, so repeated or sticky restarts do not stack
        // extra timers.
        if( subscription == null || subscription.isUnsubscribed() )
            loadData();

        return START_STICKY;
    }

    private void loadData()
    {
        // 9 * 60 * 1000 = 540,000 ms; the first call happens one period after start, and retry
        // restarts that wait after any error.
        subscription = Observable.interval( 9 * 60 * 1000, TimeUnit.MILLISECONDS )
                .flatMap( tick -> {
                    if( !AccessManager.getInstance().isUserSignedIn() )
                        return Observable.just( null );
                    else
                        return repository.keepOnline();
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
