package c3.e_2;

/**
 * Stand-in for OmRecorder's default pull transport.
 */
public class b extends a_2 {
    public b(c3.f_2.a_2 source) {
        super(source);
    }
}
