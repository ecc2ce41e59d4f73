/*
 * Event object carrying one AccountStatus value, fixed by the constructor and read back through
 * getStatus.
 */
package net.mitalix.babykon.model;

public class AccountStatusEvent {

    public enum AccountStatus {
        LOGIN, LOGOUT, GETBABYOK, GETBABYERROR, REMOVEBABY, GETUSEROK, CREATEG_GROUP;
    }

    private AccountStatus status;


    public AccountStatusEvent(AccountStatus status) {
        this.status = status;
    }

    public AccountStatus getStatus() {
        return status;
    }
}
