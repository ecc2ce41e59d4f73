/*
 * Persisted app user in bct_user, built on EaseUser. Each constructor passes the phone, or an
 * empty string, to the EaseUser constructor and fills its own id, name, phone, password and avatar
 * fields. The inherited nick is kept equal to name by the constructors that take a name and by
 * setName, while setNick can set it to a different value. getAvatar and setAvatar are overridden
 * to read and write this class's own avatar field.
 */
package net.mitalix.babykon.model;

import com.easemob.easeui.domain.EaseUser;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "bct_user")
public class User extends EaseUser {
    @Id
    private String id = "";
    private String name = "";
    private String phone = "";
    private String password = "";
    private String avatar = "";
    private boolean isSync = false;
    private String opTime;
    private boolean isLoadAvatar = false;

    public User() {
        super("");
    }

    /**
     * Only phone is set here; id, name, password and avatar stay empty strings, and this
     * constructor does not assign nick.
     */
    public User(String phone) {
        super(phone);
        this.phone = phone;
    }

    public User(String id, String name, String phone) {
        super(phone);
        this.id = id;
        this.name = name;
        this.nick = name;
        this.phone = phone;

    }

    public User(String id, String name, String phone, String avatar) {
        super(phone);
        this.id = id;
        this.name = name;
        this.nick = name;
        this.phone = phone;
        this.avatar = avatar;

    }

    public User(String id, String name, String phone, String password, String avatar) {
        super(phone);
        this.id = id;
        this.name = name;
        this.nick = name;
        this.phone = phone;
        this.password = password;
        this.avatar = avatar;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getNick() {
        return nick;
    }

    public String getOpTime() {
        return opTime;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isLoadAvatar() {
        return isLoadAvatar;
    }

    public boolean isSync() {
        return isSync;
    }

    @Override
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsSync(boolean isSync) {
        this.isSync = isSync;
    }

    public void setLoadAvatar(boolean isLoadAvatar) {
        this.isLoadAvatar = isLoadAvatar;
    }

    public void setName(String name) {
        this.name = name;
        this.nick = name;
    }

    @Override
    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setOpTime(String opTime) {
        this.opTime = opTime;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Changes only this class's phone field; the value that was handed to the EaseUser constructor
     * is not updated.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }
}
