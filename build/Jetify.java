import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Jetifier's part for ARouter: arouter-api 1.5.2 checks a routed fragment against the old support library's
 * android.support.v4.app.Fragment; an AndroidX app's build (android.enableJetifier) rewrites that reference to
 * androidx.fragment.app.Fragment. This does the same in the class files named: java build/Jetify.java file.class...
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        for (String name : args) {
            Path path = Paths.get(name);
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(Files.readAllBytes(path)));
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(in.readInt());
            out.writeInt(in.readInt());
            int count = in.readUnsignedShort();
            out.writeShort(count);
            for (int i = 1; i < count; i++) {
                int tag = in.readUnsignedByte();
                out.writeByte(tag);
                if (tag == 1) {
                    out.writeUTF(in.readUTF().replaceAll("android/support/v4/app/Fragment(?=;|$)", "androidx/fragment/app/Fragment"));
                    continue;
                }
                int size = tag == 5 || tag == 6 ? 8 : tag == 15 ? 3 : tag == 7 || tag == 8 || tag == 16 || tag == 19 || tag == 20 ? 2 : 4;
                if (size == 8) {
                    i++;
                }
                out.write(in.readNBytes(size));
            }
            in.transferTo(out);
            Files.write(path, bytes.toByteArray());
        }
    }
}
