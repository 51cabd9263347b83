package game;

/**
 * The memory levels' five-minute countdown. Once a second it calls onTick with the whole seconds
 * left, and onFinish when the time is up; cancel() stops it.
 */
public class CountdownTimer {

    private final android.os.CountDownTimer timer;

    public CountdownTimer(int millis) {
        timer = new android.os.CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                CountdownTimer.this.onTick((int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                CountdownTimer.this.onFinish();
            }
        };
    }

    public void start() {
        timer.start();
    }

    public void cancel() {
        timer.cancel();
    }

    public void onTick(int secondsLeft) {
    }

    public void onFinish() {
    }
}
