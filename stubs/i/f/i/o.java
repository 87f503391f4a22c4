package i.f.i;

/**
 * Stand-in for RxHttp's form request (RxHttp is not served): n(path) starts a form POST to path,
 * d(name, value) adds a field.
 */
public class o extends q {
    private o(String path) {
        super(path);
    }

    public static o n(String path) {
        return new o(path);
    }

    public o d(String name, Object value) {
        form.add(name, String.valueOf(value));
        return this;
    }
}
