package unnamed;

/** The day/night state that MultiHandler kind 8 keeps beside its LocationManager (library copy; not run by the app). */
public final class TwilightState {
}
