/*
 * Builds the item list for one game by reading the calling Activity's "gameName" extra and opening
 * the asset file json/<gameName>.json. It takes the array stored under the key equal to that same
 * name and turns each element's name, title, description and resourceId strings into a SuraInfo.
 * The resourceId string is resolved to a raw resource id by name. The context passed in must be an
 * Activity, because the game name is read from its Intent.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class GameListLoader {

    /**
     * Resolves a name in the res/raw folder to its id; getIdentifier returns 0 when no raw
     * resource has that name, and that 0 is passed on into SuraInfo unchanged.
     */
    private static int getRawResourceId(Context context, String resourceName) {
        return context.getResources().getIdentifier(resourceName, "raw", context.getPackageName());
    }

    public static ArrayList loadGameItems(Context context) {
        ArrayList<SuraInfo> gameList = new ArrayList<>();
        Intent intent = ((Activity) context).getIntent();
        String gameName = intent.getStringExtra("gameName");
        try {
            // Load JSON data from assets folder
            String jsonFileName = "json/" + gameName + ".json";
            InputStream inputStream = context.getAssets().open(jsonFileName);
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            String jsonData = new String(buffer, StandardCharsets.UTF_8);

            // Create JSON object from JSON string
            JSONObject jsonObject = new JSONObject(jsonData);

            // Get games array from JSON object
            JSONArray gamesArray = jsonObject.getJSONArray(gameName);

            // Loop through each game object in the JSON array
            for (int i = 0; i < gamesArray.length(); i++) {
                JSONObject gameObject = gamesArray.getJSONObject(i);

                // Create SuraInfo object from JSON object
                String gameItemName = gameObject.getString("name");
                String gameItemTitle = gameObject.getString("title");
                String gameItemDescription = gameObject.getString("description");
                String gameResourceId = gameObject.getString("resourceId");
                // The JSON holds a resource name, not a numeric id, so the id is looked up at
                // runtime in the raw folder.
                int gameItemResourceId = getRawResourceId(context, gameResourceId);
                Log.d("TAG", "tester audioArrayList " + gameResourceId);
                SuraInfo gameItem = new SuraInfo(gameItemName, gameItemTitle, gameItemDescription, gameItemResourceId);

                // Add SuraInfo object to game list
                gameList.add(gameItem);
            }
        } catch (JSONException | IOException e) {
            // Items added before the failure stay in the list, so a bad element midway returns the
            // earlier items instead of an empty list.
            e.printStackTrace();
        }

        return gameList;
    }

}
