package work;

import androidx.hilt.work.WorkerAssistedFactory;

import com.evnetra.welnezo.fcm.NotificationWorker;

/**
 * Creates a NotificationWorker for Hilt's WorkerFactory; the application component supplies the
 * implementation.
 */
public interface NotificationWorkerFactory extends WorkerAssistedFactory<NotificationWorker> {
}
