/*
 * Wraps a user for a search list, copying only id, name, position, email and photo, and adds
 * selection and checkbox-visibility flags.
 */
package my.com.britera.model;

public final class UserSearchModel extends User {

    private boolean isSelected;
    private boolean hideCheckbox;

    public UserSearchModel(boolean isSelected, User user, boolean hideCheckbox) {
        // Mask 4016 (0xFB0) defaults every other field, so token and company are null and
        // isNewUser and isAdmin are false.
        super(user.getId(), user.getName(), user.getPosition(),
                user.getEmail(), null, null, user.getPhoto(),
                null, null, null, null, null, 4016, null);
        this.isSelected = isSelected;
        this.hideCheckbox = hideCheckbox;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final boolean getHideCheckbox() {
        return this.hideCheckbox;
    }

    public final void setHideCheckbox(boolean hideCheckbox) {
        this.hideCheckbox = hideCheckbox;
    }
}
