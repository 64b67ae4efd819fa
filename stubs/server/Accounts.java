/*
 * Stands in for the account service of the app's server: accounts (name, password, phone), the
 * tokens that sign them in, and the codes it "sends" to phones, which it records, and prints,
 * instead of sending them. State in memory, seeded from the "account" and "session" rows of
 * stubs/server/seed.txt.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public final class Accounts {
    /** Each account as {name, password, phone}. */
    private final List<String[]> accounts = new ArrayList<>();
    private final Map<String, String[]> tokens = new LinkedHashMap<>();
    private final Map<String, String> codes = new LinkedHashMap<>();
    private final Random random = new Random();

    Accounts(StubServer server) {
        for (String[] row : server.rows("account")) accounts.add(new String[] {row[1], row[2], row[3]});
        for (String[] row : server.rows("session")) tokens.put(row[1], find(0, row[2]));
    }

    /** The code last sent to the phone and not used yet, or null. */
    public synchronized String codeSentTo(String phone) {
        return codes.get(phone);
    }

    /** The password of the account of that name, or null when there is none. */
    public synchronized String password(String name) {
        String[] account = find(0, name);
        return account == null ? null : account[1];
    }

    /** The name of the account that the token signs in, or null. */
    public synchronized String signedIn(String token) {
        String[] account = tokens.get(token);
        return account == null ? null : account[0];
    }

    /** The phone number of the account of that name, or null when there is none. */
    public synchronized String phone(String name) {
        String[] account = find(0, name);
        return account == null ? null : account[2];
    }

    /** WsUserLogout: ends the session of the request's token. */
    synchronized Map<String, Object> logout(Map<String, String> query) {
        return tokens.remove(query.getOrDefault("LoginStr", "")) != null ? StubServer.ok() : StubServer.failure("You are not logged in");
    }

    /** UserLogin?u=&p= */
    synchronized Map<String, Object> login(Map<String, String> query) {
        String[] account = find(0, query.getOrDefault("u", ""));
        if (account == null || !account[1].equals(query.get("p"))) return StubServer.failure("Wrong user name or password");
        return signIn(account, "Welcome back, " + account[0]);
    }

    /** WsUserLoginSendPhoneCode?phone= */
    synchronized Map<String, Object> sendCode(Map<String, String> query) {
        String phone = query.getOrDefault("phone", "");
        if (find(2, phone) == null) return StubServer.failure("No account has the phone number " + phone);
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("stand-in server: code " + code + " sent to " + phone);
        return StubServer.ok();
    }

    /** WsUserLoginByPhone?phone=&code= */
    synchronized Map<String, Object> loginByPhone(Map<String, String> query) {
        String phone = query.getOrDefault("phone", "");
        String code = codes.get(phone);
        if (code == null || !code.equals(query.get("code"))) return StubServer.failure("The code is wrong");
        codes.remove(phone);
        String[] account = find(2, phone);
        return signIn(account, "Signed in as " + account[0]);
    }

    /** UserPswEdit?OldPassWord=&NewPassWord= */
    synchronized Map<String, Object> changePassword(Map<String, String> query) {
        String[] account = tokens.get(query.getOrDefault("LoginStr", ""));
        String password = query.getOrDefault("NewPassWord", "");
        if (account == null) return StubServer.failure("Please sign in first");
        if (!account[1].equals(query.get("OldPassWord"))) return StubServer.failure("The old password is wrong");
        if (password.isEmpty()) return StubServer.failure("Please enter a new password");
        account[1] = password;
        return StubServer.ok("Your password is changed");
    }

    /** UserNameEdit?NewUserName=&PassWord= */
    synchronized Map<String, Object> changeName(Map<String, String> query) {
        String[] account = tokens.get(query.getOrDefault("LoginStr", ""));
        String name = query.getOrDefault("NewUserName", "");
        if (account == null) return StubServer.failure("Please sign in first");
        if (!account[1].equals(query.get("PassWord"))) return StubServer.failure("The password is wrong");
        if (name.isEmpty() || find(0, name) != null) return StubServer.failure("The name " + name + " cannot be taken");
        account[0] = name;
        return StubServer.ok("You are now " + name);
    }

    /** UserReg?u=&p= */
    synchronized Map<String, Object> register(Map<String, String> query) {
        String name = query.getOrDefault("u", ""), password = query.getOrDefault("p", "");
        if (name.isEmpty() || password.isEmpty()) return StubServer.failure("Please enter a name and a password");
        if (find(0, name) != null) return StubServer.failure("The name " + name + " cannot be taken");
        accounts.add(new String[] {name, password, ""});
        return StubServer.ok("Registered " + name + ", please sign in");
    }

    private Map<String, Object> signIn(String[] account, String message) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, account);
        Map<String, Object> answer = StubServer.ok(message);
        answer.put("token", token);
        answer.put("user", StubServer.map("name", account[0]));
        return answer;
    }

    private String[] find(int field, String value) {
        for (String[] account : accounts) if (!value.isEmpty() && account[field].equals(value)) return account;
        return null;
    }
}
