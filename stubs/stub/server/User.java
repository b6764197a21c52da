// Stand-in for the app's backend (stub server): one user record; field names match the app's UserInfo JSON.
package stub.server;

public final class User {
    public long user_id;
    public String token = "";
    public String mobile = "";
    public String nickname = "";
    public String avatar = "";
    public int user_type;
    public long vip_expires_time;
    public int coins;
    public int bonus;
    public int noread;
    public boolean is_login;

    User copy() {
        User u = new User();
        u.user_id = user_id; u.token = token; u.mobile = mobile; u.nickname = nickname; u.avatar = avatar;
        u.user_type = user_type; u.vip_expires_time = vip_expires_time; u.coins = coins; u.bonus = bonus;
        u.noread = noread; u.is_login = is_login;
        return u;
    }
}
