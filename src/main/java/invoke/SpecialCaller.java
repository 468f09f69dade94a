package invoke;

/** The caller class that FallbackChannelUtils.createSpecialMethodHandle binds its special method handles to. */
public final class SpecialCaller {
    private SpecialCaller() {
    }
}
