// Stand-in for the app's backend (stub server): in-memory users, login tokens, SMS codes and carrier tokens.
package stub.server;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.LongSupplier;

/** Thread-safe: every method locks the store; callers only ever get copies of users. */
public final class UserStore {
    public static final long SMS_TTL_MILLIS = 5 * 60 * 1000L;

    private record SmsCode(String code, long expiresAt) {}

    private final SecureRandom random = new SecureRandom();
    private final LongSupplier clock;
    private final Map<Long, User> users = new HashMap<>();
    private final Map<String, Long> idByMobile = new HashMap<>();
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private final Map<String, String> carrierTokens = new HashMap<>();
    private long nextId = 10001;

    public UserStore() { this(System::currentTimeMillis); }

    /** clock: current time in milliseconds (tests may pass a fake one). */
    public UserStore(LongSupplier clock) { this.clock = clock; }

    /** Makes a fresh 6-digit code for the mobile, valid SMS_TTL_MILLIS; replaces any earlier one. */
    public synchronized String issueSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, new SmsCode(code, clock.getAsLong() + SMS_TTL_MILLIS));
        return code;
    }

    /** Accepts and consumes the code, or throws ret 400 with a Chinese message. */
    public synchronized void checkSmsCode(String mobile, String code) throws ApiException {
        SmsCode sms = smsCodes.get(mobile);
        if (sms == null) throw new ApiException(400, "请先获取验证码");
        if (clock.getAsLong() > sms.expiresAt()) {
            smsCodes.remove(mobile);
            throw new ApiException(400, "验证码已过期，请重新获取");
        }
        if (!sms.code().equals(code)) throw new ApiException(400, "验证码错误");
        smsCodes.remove(mobile);
    }

    /** Logs the mobile in: creates the user on first login, always gives a fresh token (old one stops working). */
    public synchronized User login(String mobile) {
        User u = users.get(idByMobile.get(mobile));
        if (u == null) {
            u = new User();
            u.user_id = nextId++;
            u.mobile = mobile;
            u.nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
            users.put(u.user_id, u);
            idByMobile.put(mobile, u.user_id);
        }
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        u.token = HexFormat.of().formatHex(bytes);
        u.is_login = true;
        return u.copy();
    }

    /** The user if user_id and token match, else null. */
    public synchronized User find(long userId, String token) {
        User u = users.get(userId);
        return u != null && u.token.equals(token) ? u.copy() : null;
    }

    public synchronized User get(long userId) {
        User u = users.get(userId);
        return u == null ? null : u.copy();
    }

    /** Changes a user under the store lock and returns a copy, or null if there is no such user. */
    public synchronized User update(long userId, Consumer<User> change) {
        User u = users.get(userId);
        if (u == null) return null;
        change.accept(u);
        return u.copy();
    }

    /** Closes the account: the user and its token are gone; the mobile signs up anew on its next login. */
    public synchronized void remove(long userId) {
        User u = users.remove(userId);
        if (u != null) idByMobile.remove(u.mobile);
    }

    /** Tests only: makes a one-click-login access token known, standing for the given mobile. */
    public synchronized void registerCarrierToken(String accessToken, String mobile) {
        carrierTokens.put(accessToken, mobile);
    }

    /** The mobile for a known carrier token (single use: the token is forgotten), else null. */
    public synchronized String takeCarrierToken(String accessToken) {
        return carrierTokens.remove(accessToken);
    }
}
