package unnamed;

/** The day/night state that MultiHandler kind 8 keeps beside its LocationManager (library copy; no job reaches it). */
public final class TwilightState {
}
