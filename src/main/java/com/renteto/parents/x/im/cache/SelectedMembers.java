package com.renteto.parents.x.im.cache;

import com.renteto.parents.api.dao.Friend;

import java.util.ArrayList;
import java.util.List;

/**
 * What the user picked while browsing the organization: the friends for a new group, and the one
 * contact card chosen to send.
 */
public class SelectedMembers {
    public static List<Friend> selectedFriends = new ArrayList<>();
    public static Friend selectedCard;

    public static void addFriend(Friend friend) {
        for (Friend f : selectedFriends) {
            if (f.getId() != null && f.getId().equals(friend.getId())) return;
        }
        selectedFriends.add(friend);
    }

    public static void removeFriend(Friend friend) {
        for (int i = selectedFriends.size() - 1; i >= 0; i--) {
            Friend f = selectedFriends.get(i);
            if (f.getId() != null && f.getId().equals(friend.getId())) selectedFriends.remove(i);
        }
    }
}
