/*
 * Confetti emitter that turns frame deltas into a fixed number of emissions per unit of delta.
 * configure sets the rate, an optional time limit and an optional emission cap. createConfetti
 * accumulates the deltas and calls tick once for each whole step.
 */
package unnamed;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.IntRange;
import nl.dionsegijn.konfetti.emitters.Emitter;

public final class ProgressCounter extends Emitter {

  // -1 = unlimited
  private int repeatCount = -1;
  private int count;
  private float step;
  private float accumulated; // time accumulated since the last tick
  private long limit;
  private float elapsed;

  /**
   * Fills defaults for the arguments the caller left out. Bit 2 sets elapsed, which is the time
   * limit, to 0, meaning no limit. Bit 4 sets repeat to -1, meaning no cap.
   */
  public static ProgressCounter configure$default(ProgressCounter counter, int count, long elapsed, int repeat, int mask, Object marker) {
    if ((mask & 2) != 0) {
      elapsed = 0L;
    }

    if ((mask & 4) != 0) {
      repeat = -1;
    }

    return counter.configure(count, elapsed, repeat);
  }

  private final void tick() {
    if (isRepeatDone()) {
       return;
    }

    count++;
    Function0<Unit> callback = getAddConfettiFunc();
    if (null != callback) {
      callback.invoke();
    }
  }

  private final boolean isLimitReached() {
    return limit != 0L && elapsed >= (float) limit;
  }

  private final boolean isRepeatDone() {
    return 1 <= repeatCount && repeatCount <= count;
  }

  /**
   * With no time limit and a repeat of -1, this never reports finished.
   */
  @Override
  public boolean isFinished() {
    return limit > 0L ? elapsed >= ((float) this.limit) : isRepeatDone();
  }

  public final ProgressCounter configure(int count, long elapsed, int repeat) {
    this.repeatCount = repeat;
    this.limit = elapsed;
    this.step = 1.0F / (float) count;
    return this;
  }

  @Override
  public void createConfetti(float delta) {
    this.accumulated += delta;
    if (this.accumulated >= this.step && !this.isLimitReached()) {
      // Several steps can fit into one frame. With a step of 0.02 and 0.05 accumulated, two ticks
      // fire and 0.01 is carried over to the next frame.
      int passCount = (int) (this.accumulated / this.step);
      IntRange range = new IntRange(1, passCount);
      Iterator iterator = range.iterator();

      while (iterator.hasNext()) {
        ((IntIterator) iterator).nextInt();
        this.tick();
      }

      this.accumulated %= this.step;
    }

    // elapsed is measured in thousandths of a delta unit and is compared against limit.
    this.elapsed += delta * (float) 1000;
  }
}
