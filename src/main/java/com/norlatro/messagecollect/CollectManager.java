/*
 * Fans the app's activation and retention events out to a list of collector adapters. init makes
 * sure one MotitorCollectAdapter is registered and registers CollectTimerReceiver on the
 * application context. Each on… method then calls the matching method on every adapter in
 * registration order. The manager is a lazily built singleton.
 */
package com.norlatro.messagecollect;

import android.content.Context;

import com.norlatro.layout.collect.MotitorCollectAdapter;
import com.norlatro.messagecollect.collect.CollectInterface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the app's activation and retention events to every registered adapter.
 */
public class CollectManager {
    private static CollectManager instance;

    /**
     * Copy-on-write iteration works on a snapshot. Registering during a dispatch therefore does
     * not throw, and the new adapter does not receive that event.
     */
    private final List<CollectInterface> adapters = new CopyOnWriteArrayList<>();

    public static synchronized CollectManager getInstance() {
        if (instance == null) {
            instance = new CollectManager();
        }
        return instance;
    }

    /**
     * Start-up: registers the MotitorCollectAdapter (once) and the retention tick receiver, on the
     * application context, which is the one the receiver unregisters from.
     */
    public void init(Context context) {
        // Scans for an existing MotitorCollectAdapter so that repeated init calls do not add a
        // second one.
        boolean registered = false;
        for (CollectInterface adapter : adapters) {
            registered |= adapter instanceof MotitorCollectAdapter;
        }
        if (!registered) {
            register(new MotitorCollectAdapter());
        }
        // Runs on every init call, unlike the adapter check above.
        CollectTimerReceiver.registerReceiver(context.getApplicationContext());
    }

    public void register(CollectInterface adapter) {
        // Adds without a duplicate check, so an adapter registered twice receives every event
        // twice.
        adapters.add(adapter);
    }

    public void onAppActive(Context context) {
        // An exception from one adapter stops the loop, and later adapters miss the event.
        for (CollectInterface adapter : adapters) {
            adapter.onAppActive(context);
        }
    }

    public void on24hStay() {
        // Each retention dispatch below works the same way. When each one fires is decided by the
        // caller.
        for (CollectInterface adapter : adapters) {
            adapter.on24hStay();
        }
    }

    public void onNextDayStay() {
        for (CollectInterface adapter : adapters) {
            adapter.onNextDayStay();
        }
    }

    public void on2dayStay() {
        for (CollectInterface adapter : adapters) {
            adapter.on2dayStay();
        }
    }

    public void on3dayStay() {
        for (CollectInterface adapter : adapters) {
            adapter.on3dayStay();
        }
    }

    public void on4dayStay() {
        for (CollectInterface adapter : adapters) {
            adapter.on4dayStay();
        }
    }

    public void on5dayStay() {
        for (CollectInterface adapter : adapters) {
            adapter.on5dayStay();
        }
    }

    public void on6dayStay() {
        for (CollectInterface adapter : adapters) {
            adapter.on6dayStay();
        }
    }

    public void onWeekStay() {
        for (CollectInterface adapter : adapters) {
            adapter.onWeekStay();
        }
    }

    public void on14dayStay() {
        for (CollectInterface adapter : adapters) {
            adapter.on14dayStay();
        }
    }

    public void on30dayStay() {
        for (CollectInterface adapter : adapters) {
            adapter.on30dayStay();
        }
    }
}
