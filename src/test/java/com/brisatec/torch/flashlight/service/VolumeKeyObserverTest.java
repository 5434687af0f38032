/*
 * Checks VolumeKeyObserver's down-and-up gesture rules by backdating lastChangeTime before each
 * ring-volume change. Each test sets a start volume, creates the service with a flash and
 * registers the observer.
 */
package com.brisatec.torch.flashlight.service;

import static com.brisatec.torch.flashlight.Device.ringVolume;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.brisatec.torch.flashlight.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VolumeKeyObserverTest {

    private FlashLightService service;

    /**
     * The volume is set before registration, so the observer's first change is counted from it.
     */
    private VolumeKeyObserver listenFrom(int volume) {
        ringVolume(volume);
        service = Device.withFlash();
        service.registerVolumeObserver();
        return service.volumeObserver;
    }

    /** One volume step, the given time after the last change. */
    private static void step(VolumeKeyObserver observer, int volume, long millisSinceLastChange) {
        // The gap is faked by moving the last change time back before the volume notice arrives.
        observer.lastChangeTime = System.currentTimeMillis() - millisSinceLastChange;
        ringVolume(volume);
    }

    @Test
    public void stepBackTooFastOrTooSlowStaysOff() {
        // A step back 200 ms after the previous one is too fast, and one 1500 ms later is too
        // slow; 800 ms switches on in the other tests.
        VolumeKeyObserver observer = listenFrom(3);
        step(observer, 4, 2000);
        step(observer, 3, 200);
        assertFalse(service.cameraController.isOn());
        step(observer, 4, 1500);
        assertFalse(service.cameraController.isOn());
    }

    @Test
    public void sameDirectionTwiceStaysOff() {
        VolumeKeyObserver observer = listenFrom(3);
        step(observer, 4, 2000);
        // Two steps in the same direction never form the gesture, even at the 800 ms pace.
        step(observer, 5, 800);
        assertFalse(service.cameraController.isOn());
    }

    @Test
    public void minimumOrMaximumVolumeResetsState() {
        // Treats 7 and 0 as the ring stream's limits. Returning to either one resets keyState to
        // INIT_STATE and leaves the torch off, even at the pace that switches on elsewhere.
        stepBackToLimitResets(7, 6);
        stepBackToLimitResets(0, 1);
    }

    /** Steps away from a volume limit, then back to it at a pace that would otherwise switch on. */
    private void stepBackToLimitResets(int limit, int nextToLimit) {
        VolumeKeyObserver observer = listenFrom(limit);
        step(observer, nextToLimit, 2000);
        step(observer, limit, 800);
        assertFalse(service.cameraController.isOn());
        assertEquals(KeyState.INIT_STATE, observer.keyState);
    }
}
