/*
 * Supplies chat UI user profiles by treating each chat username as a phone number and returning
 * the matching stored user from App.getUserByPhone.
 */
package net.mitalix.babykon;

import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.domain.EaseUser;

class ProfileProviderImpl implements EaseUI.EaseUserProfileProvider {
    final App app;

    ProfileProviderImpl(App _app) {
        app = _app;
    }

    @Override
    public EaseUser getUser(String username) {
        return App.getUserByPhone(username);
    }
}
