// Stand-in for the device-id library under its short name: this installation's id, made once at
// random and kept in a file in the app's files dir.
package d.c.a;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

public class a_2 {

    private final File file;

    private a_2(File file) {
        this.file = file;
    }

    public static a_2 a(Context context) {
        return new a_2(new File(context.getFilesDir(), "device_id"));
    }

    public String a() throws IOException {
        if (!file.exists()) {
            Files.write(file.toPath(), UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
        }
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
