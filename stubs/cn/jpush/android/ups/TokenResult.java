package cn.jpush.android.ups;

/**
 * Stand-in for JPush (cn.jpush.android, not served here): what a register / turn on / turn off call answers
 * (return code 0 = done).
 */
public class TokenResult {

    private final String token;
    private final int actionType;
    private final int returnCode;

    TokenResult(String token, int actionType, int returnCode) {
        this.token = token;
        this.actionType = actionType;
        this.returnCode = returnCode;
    }

    public String getToken() {
        return token;
    }

    public int getActionType() {
        return actionType;
    }

    public int getReturnCode() {
        return returnCode;
    }

    @Override
    public String toString() {
        return "TokenResult{token=" + token + ", actionType=" + actionType + ", returnCode=" + returnCode + "}";
    }
}
