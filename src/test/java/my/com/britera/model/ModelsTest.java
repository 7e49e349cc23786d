/*
 * Parses API-shaped JSON into the models and checks their derived display values, equality, round
 * trips and request serialization. The fixtures use the API's capitalised keys. ALICE is complete,
 * BOB is sparse, and FEEDBACK embeds both with IsAnonymous left as a %s slot.
 */
package my.com.britera.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.joda.time.DateTime;
import org.junit.Test;

import java.util.HashSet;
import java.util.List;

import app.mobile.client.util.JsonUtils;
import host.AppCase;
import my.com.britera.network.request.CreateFeedbackRequest;
import my.com.britera.network.request.CreateRecognitionRequest;
import my.com.britera.network.request.LoginRequest;
import my.com.britera.network.request.UserRequest;

public class ModelsTest extends AppCase {
    /**
     * Company is a single space, Office is absent, and the summary counts arrive as strings.
     */
    private static final String ALICE = "{\"UserId\":1,\"Name\":\"Alice\",\"Position\":\"Lead\",\"Email\":\"a@c.com\","
            + "\"Company\":\" \",\"Photo\":{\"PhotoId\":5,\"ImageUrl\":\"http://h/5\",\"ThumbnailUrl\":\"http://h/t5\"},"
            + "\"FeedbackRecognitionSummary\":{\"FeedbackReceived\":\"3\",\"FeedbackGiven\":\"1\","
            + "\"RecognitionReceived\":\"2\",\"RecognitionGiven\":\"0\"}}";
    private static final String BOB = "{\"UserId\":2,\"Name\":\"Bob\",\"Photo\":{\"PhotoId\":6,\"ImageUrl\":\"http://h/6\"}}";
    /**
     * ConstructiveFeedback is blank, and ToUserProfiles lists Bob before Alice so the image order
     * can be checked.
     */
    private static final String FEEDBACK = "{\"FeedbackId\":9,\"AppreciativeFeedback\":\"Well done\",\"ConstructiveFeedback\":\"  \","
            + "\"IsAnonymous\":%s,\"ByUserProfile\":" + ALICE + ",\"CreateDate\":\"2026-11-17T09:30:00\",\"ToUserProfiles\":["
            + BOB + "," + ALICE + "]}";

    @Test
    public void userAsTheApiSpeaksIt() {
        User alice = User.Companion.deserialize(ALICE);
        assertEquals("Lead", alice.getDefaultPosition());
        // A blank company and a missing office both display as " - ".
        assertEquals(" - ", alice.getDefaultCompany());
        assertEquals(" - ", alice.getDefaultOffice());
        assertEquals("http://h/5", alice.getProfileImageUrl());
        assertEquals("3", alice.getRecognitionSummary().getFeedbackReceived());
        assertEquals(alice.getName(), User.Companion.deserialize(alice.toJson()).getName());
        assertTrue(alice.toJson().contains("\"UserId\":1"));
        assertEquals(List.of(1, 2), List.of(User.Companion.deserializeList("[" + ALICE + "," + BOB + "]").get(0).getId(),
                User.Companion.deserializeList("[" + ALICE + "," + BOB + "]").get(1).getId()));

        // Equality follows the user id alone: Bob's JSON with id 1 equals Alice. The HashSet check
        // below shows hashCode agrees.
        assertEquals(alice, User.Companion.deserialize(BOB.replace("\"UserId\":2", "\"UserId\":1")));
        assertNotEquals(alice, User.Companion.deserialize(BOB));
        assertEquals(1, new HashSet<>(List.of(alice, User.Companion.deserialize(alice.toJson()))).size());
        User noId = new User();
        // A user with no id is not equal even to itself.
        assertNotEquals(noId, noId);
        assertEquals(Boolean.FALSE, noId.isAdmin());

        // Signing in as id 1 makes Alice the current user, so her "me" badge is VISIBLE and Bob's
        // is GONE.
        signIn(1);
        assertEquals(View.VISIBLE, alice.getMeVisibility(context()));
        assertEquals(View.GONE, User.Companion.deserialize(BOB).getMeVisibility(context()));

        // The search model copies email and image URL, but not company or the recognition summary.
        UserSearchModel copy = new UserSearchModel(true, alice, false);
        assertEquals("a@c.com", copy.getEmail());
        assertEquals("http://h/5", copy.getProfileImageUrl());
        assertNull(copy.getCompany());
        assertNull(copy.getRecognitionSummary());

        // Error JSON uses ErrorMessage and ErrorCode, and an empty ErrorModel has a null message.
        ErrorModel error = ErrorModel.Companion.deserialize("{\"ErrorMessage\":\"No\",\"ErrorCode\":404}");
        assertEquals("No", error.getMessage());
        assertEquals(Integer.valueOf(404), error.getCode());
        assertNull(new ErrorModel().getMessage());
    }

    @Test
    public void feedbackAndRecognitionAsTheApiSpeaksThem() {
        Feedback feedback = Feedback.Companion.deserialize(String.format(FEEDBACK, "false"));
        assertEquals("Well done", feedback.getAppreciativeFB());
        // A blank constructive text displays as "-".
        assertEquals("-", feedback.getConstructiveFB());
        assertEquals("17 Nov 2026", feedback.getReadableDate().toString());
        // Image URLs follow the order of ToUserProfiles.
        assertEquals(List.of("http://h/6", "http://h/5"), feedback.getUserImageList());
        assertEquals("Alice", feedback.getUsername(context()));
        assertEquals(feedback, Feedback.Companion.deserialize(feedback.toJson()));
        // The same feedback with IsAnonymous true hides the author's name behind "Anonymous".
        assertEquals("Anonymous", Feedback.Companion.deserialize(String.format(FEEDBACK, "true")).getUsername(context()));

        Recognition recognition = Recognition.Companion.deserialize("{\"RecognitionId\":3,\"KeyResult\":\"Green\","
                + "\"IsAnonymous\":true,\"ByUser\":" + ALICE + ",\"CreateDate\":\"2026-11-15T08:00:00\",\"ToUsers\":[" + BOB + "]}");
        // A missing FollowingManner displays as "-", just as blank feedback text does.
        assertEquals("-", recognition.getFollowingManner());
        assertEquals("Green", recognition.getKeyResult());
        assertEquals("15 Nov 2026", recognition.getReadableDate().toString());
        assertEquals(List.of("http://h/6"), recognition.getUserImageList());
        assertEquals("Anonymous", recognition.getUsername(context()));
        assertEquals(recognition, Recognition.Companion.deserialize(recognition.toJson()));
        // A JSON array where an object is expected yields null rather than throwing.
        assertNull(Recognition.Companion.deserialize("[1, 2]"));
    }

    @Test
    public void notificationsPendingFeedbackAndDevice() {
        User bob = User.Companion.deserialize(BOB);
        // A timestamp two days old reads as the relative text "2 days ago".
        Notification notification = new Notification(1, "Hi", false, false, DateTime.now().minusDays(2).toString(), bob, 0, "");
        assertEquals("2 days ago", notification.getReadableDate().toString());
        assertEquals("http://h/6", notification.getImageUrl());
        assertTrue(JsonUtils.gson.fromJson("{\"IsAnonymous\":true}", Notification.class).isAnonymous());

        // The last argument picks the wording, with 0 for "Received on" and 1 for "Sent on". A
        // null date gives an empty string.
        assertEquals("Received on 01 Nov 2026", new PendingFeedback(1, bob, bob, "2026-11-01T10:00:00", 0).getCreatedDate(context()));
        assertEquals("Sent on 01 Nov 2026", new PendingFeedback(1, bob, bob, "2026-11-01T10:00:00", 1).getCreatedDate(context()));
        assertEquals("", new PendingFeedback(1, bob, bob, null, 0).getCreatedDate(context()));

        // The device block carries DeviceType 2 and the app's GuiVersion. It leaves out
        // RegistrationID when no registration id is present.
        String device = new LoginRequest(context(), "a@c.com", "oid", "token").getDevice().toString();
        assertTrue(device.contains("\"DeviceType\":2") && device.contains("\"GuiVersion\":\"1.0.10\""));
        assertFalse(device.contains("RegistrationID"));
    }

    @Test
    public void requestsAsTheApiReadsThem() {
        // Fields serialize in declaration order, and a UserRequest's null username is omitted from
        // the JSON.
        CreateFeedbackRequest feedback = new CreateFeedbackRequest("Good", "Better", true, List.of(new UserRequest(2, null)));
        assertEquals("{\"AppreciativeFeedback\":\"Good\",\"ConstructiveFeedback\":\"Better\",\"IsAnonymous\":true,"
                + "\"ToUserProfiles\":[{\"UserId\":2}]}", feedback.toJson());
        assertEquals(feedback, CreateFeedbackRequest.Companion.deserialize(feedback.toJson()));
        CreateRecognitionRequest recognition = new CreateRecognitionRequest("Calm", "Shipped", false,
                List.of(new UserRequest(null, "bob")), "OwnIt", new PCBSelection("1", "Own it", null, null, null, 2));
        assertEquals(recognition, CreateRecognitionRequest.Companion.deserialize(recognition.toJson()));
        // Recipients given only by username serialize as ToUsers entries, followed by the PCBType.
        assertTrue(recognition.toJson().contains("\"ToUsers\":[{\"Username\":\"bob\"}],\"PCBType\":\"OwnIt\""));
    }
}
