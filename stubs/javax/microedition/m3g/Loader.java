// Stand-in for the M3G (JSR-184) Loader: reads an uncompressed M3G file and builds the
// objects the stand-in knows (World, Group, Camera, Mesh); other objects are skipped by
// their length. Returns the root objects, those no other object references, in file order.
package javax.microedition.m3g;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * Reads the file section by section and object by object, pointing in at each object's bytes so
 * that build, node, group and reference never read past it. An object's index in objects is its
 * place in the file, and reference records each index it reads, which lets read keep the
 * unreferenced objects as roots.
 */
public class Loader {

    private final Vector objects = new Vector();
    private final Vector referenced = new Vector();
    private DataInputStream in;

    public static Object3D[] load(String name) throws IOException {
        InputStream stream = Loader.class.getResourceAsStream(name);
        if (stream == null) {
            throw new IOException(name + " not found");
        }
        return new Loader().read(new DataInputStream(stream));
    }

    private Object3D[] read(DataInputStream file) throws IOException {
        file.skipBytes(12); // identifier
        objects.addElement(null); // index 0 is null
        while (file.read() >= 0) { // compression: 0, none
            byte[] body = new byte[uint(file) - 9];
            file.readFully(body);
            // Unlike the M3G Loader, which verifies each section's checksum and the file
            // identifier, this stub checks neither.
            file.skipBytes(4); // checksum
            in = new DataInputStream(new ByteArrayInputStream(body, 4, body.length - 4));
            while (in.available() > 0) {
                int type = in.read();
                byte[] data = new byte[uint(in)];
                in.readFully(data);
                DataInputStream saved = in;
                in = new DataInputStream(new ByteArrayInputStream(data));
                objects.addElement(build(type));
                in = saved;
            }
        }
        Vector roots = new Vector();
        for (int n = 0; n < objects.size(); n++) {
            if (objects.elementAt(n) instanceof Object3D && !referenced.contains(new Integer(n))) {
                roots.addElement(objects.elementAt(n));
            }
        }
        Object3D[] result = new Object3D[roots.size()];
        roots.copyInto(result);
        return result;
    }

    private Object3D build(int type) throws IOException {
        if (type == 22) {
            World world = new World();
            group(world);
            world.setActiveCamera((Camera) reference());
            reference(); // background
            return world;
        }
        if (type == 9) {
            Group group = new Group();
            group(group);
            return group;
        }
        if (type == 5) {
            Camera camera = new Camera();
            node(camera);
            int projection = in.read();
            if (projection == 50) {
                camera.setPerspective(flt(), flt(), flt(), flt());
            }
            return camera;
        }
        if (type == 14) {
            Mesh mesh = new Mesh();
            node(mesh);
            reference(); // vertex buffer
            for (int n = uint(in); n > 0; n--) {
                reference(); // index buffer
                reference(); // appearance
            }
            return mesh;
        }
        return null; // the Header and the objects the stand-in does not build
    }

    private void group(Group group) throws IOException {
        node(group);
        for (int n = uint(in); n > 0; n--) {
            group.addChild((Node) reference());
        }
    }

    private void node(Node node) throws IOException {
        node.setUserID(uint(in));
        for (int n = uint(in); n > 0; n--) {
            reference(); // animation track
        }
        for (int n = uint(in); n > 0; n--) {
            uint(in);
            in.skipBytes(uint(in)); // user parameter
        }
        if (in.read() != 0) { // component transform
            node.setTranslation(flt(), flt(), flt());
            node.setScale(flt(), flt(), flt());
            node.setOrientation(flt(), flt(), flt(), flt());
        }
        if (in.read() != 0) {
            in.skipBytes(64); // general transform
        }
        in.read(); // rendering enabled
        node.setPickingEnable(in.read() != 0);
        in.read(); // alpha factor
        uint(in); // scope
        if (in.read() != 0) { // alignment
            in.skipBytes(2);
            reference();
            reference();
        }
    }

    private Object reference() throws IOException {
        int index = uint(in);
        referenced.addElement(new Integer(index));
        return objects.elementAt(index);
    }

    private float flt() throws IOException {
        return Float.intBitsToFloat(uint(in));
    }

    private static int uint(DataInputStream data) throws IOException {
        int b0 = data.read(), b1 = data.read(), b2 = data.read(), b3 = data.read();
        return b0 | b1 << 8 | b2 << 16 | b3 << 24;
    }
}
