/*
 * An immutable bundle of the transport's services: an event-time source, an uptime clock, the
 * scheduler, the uploader and the initializer provider. All are set once in the constructor.
 */
package unnamed;

/** The event transport's runtime: its clocks, scheduler, uploader and initializer (library copy; not run by the app). */
public final class DeliveryRuntime {
    public final TimeSource eventClock;
    public final Clock uptimeClock;
    public final TaskScheduler scheduler;
    public final EventUploader uploader;
    public final InitializerProvider initializer;

    public DeliveryRuntime(TimeSource eventClock, Clock uptimeClock, TaskScheduler scheduler, EventUploader uploader, InitializerProvider initializer) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.uploader = uploader;
        this.initializer = initializer;
    }
}
