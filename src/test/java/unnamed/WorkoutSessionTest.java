/*
 * Fills the current WorkoutSession, saves it, and then clears AbsApp.sharedConfig, after which
 * getInstance returns a new object read back from storage. The test compares the round, the
 * exercise list and the totals field by field, then checks that clear leaves a start of -1 and
 * zero exercises.
 */
package unnamed;

import android.app.Application;

import com.dralavia.abdominalexercise.AbsApp;
import com.dralavia.abdominalexercise.model.Exercise;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

/**
 * The workout in progress outlives the process: what save (or CountDownService) writes is read
 * back by the next process's session, and clear drops it.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutSessionTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Cleared before each test so the first getInstance does not reuse a session held from
        // elsewhere.
        AbsApp.sharedConfig = null;
    }

    @Test
    public void savedWorkoutIsReadByTheNextProcess() {
        WorkoutSession session = WorkoutSession.getInstance(app);
        assertSame(session, WorkoutSession.getSession(app));
        // Times are plain millisecond numbers here; the test only needs them to survive the round
        // trip.
        session.round.start = 1000;
        session.round.end = 5000;
        session.round.ids.add(3);
        Exercise done = new Exercise();
        done.id = 3;
        done.start = 1000;
        done.end = 4000;
        session.round.exercises.add(done);
        session.totalExercises = 4;
        session.totalTimes = 120000;
        session.totalPauses = 2;
        WorkoutSession.save(app);

        // Clearing the shared config stands in for a new process. assertNotSame below proves the
        // session was rebuilt and not reused.
        AbsApp.sharedConfig = null;
        WorkoutSession next = WorkoutSession.getInstance(app);
        assertNotSame(session, next);
        assertEquals(1000, next.round.start);
        assertEquals(1, next.round.exercises.size());
        assertEquals(3, next.round.exercises.get(0).id);
        assertEquals(4, next.totalExercises);
        assertEquals(120000, next.totalTimes);
        assertEquals(2, next.totalPauses);

        // sharedConfig is cleared after clear as well, so the -1 start and the zero count are read
        // from storage and not from memory.
        WorkoutSession.clear(app);
        AbsApp.sharedConfig = null;
        assertEquals(-1, WorkoutSession.getInstance(app).round.start);
        assertEquals(0, WorkoutSession.getInstance(app).totalExercises);
    }
}
