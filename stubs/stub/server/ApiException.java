// Stand-in for the app's backend (stub server): an error answer {"data": null, "ret": ret, "msg": msg}.
package stub.server;

public final class ApiException extends Exception {
    private static final long serialVersionUID = 1L;
    public final int ret;

    public ApiException(int ret, String msg) {
        super(msg);
        this.ret = ret;
    }
}
