/*
 * Runs a background thread with its own Looper so other threads can queue Runnables onto it. The
 * constructor starts the thread, and run() builds the Handler before opening the latch.
 * postWithDelay and cancelAll wait on that latch, so they never touch the handler before it
 * exists. Messages reaching the handler go to handleMessage2, which is empty here.
 */
package app.music;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.CountDownLatch;

import util.ExceptionLogger;

public class LooperThread extends Thread {
  private final CountDownLatch latch = new CountDownLatch(1);
  private volatile Handler handler = null;

  public LooperThread(String name) {
    setName(name);
    start();
  }

  public void cancelAll() {
    try {
      latch.await();
      handler.removeCallbacksAndMessages(null);
    } catch (Exception e) {
      ExceptionLogger.log(e);
    }
  }

  public void quitLooper() {
    handler.getLooper().quit();
  }

  public void handleMessage2(Message msg) {
  }

  public void post(Runnable runnable) {
    postWithDelay(runnable, 0);
  }

  public void postWithDelay(Runnable runnable, long delay) {
    try {
      latch.await();
      // A delay of zero or below posts at once; a positive delay is in milliseconds.
      if (delay <= 0)
        handler.post(runnable);
      else
        handler.postDelayed(runnable, delay);
    } catch (Exception e) {
      ExceptionLogger.log(e);
    }
  }

  public void run() {
    Looper.prepare();
    handler = new Handler() {
      public void handleMessage(Message message) {
        handleMessage2(message);
      }
    };
    latch.countDown();
    Looper.loop();
  }
}
