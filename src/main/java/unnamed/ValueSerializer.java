/*
 * Encodes a fixed set of value kinds as a one-byte tag followed by the payload, recursing for
 * vectors, hashtables and int matrices, and decodes them back. Persistable objects are written as
 * a type int, a length and their own bytes. On read, the subclass's createItem builds an empty
 * object from the type and any size fields, and that object then reads its own data. Tags: 0
 * Integer, 1 String, 2 Vector, 3 Hashtable, 4 Persistable, 5 byte array, 6 Long, 7 Boolean, 8 int
 * array, 9 int matrix, 10 boolean array.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public abstract class ValueSerializer {
    /**
     * Builds the empty object for a type tag; width and height are -1 unless they were read ahead
     * of the item.
     */
    public abstract Persistable createItem(int type, int width, int height);

    public static void writeValue(Object value, ByteArrayOutputStream bOut) throws IOException {
        // Each call wraps the shared output in a new DataOutputStream. It writes straight through,
        // so nested calls interleave correctly with bytes already written.
        DataOutputStream dos = new DataOutputStream(bOut);

        // Persistable is tested first, so it wins over any other kind the object also matches. A
        // null or unmatched value writes nothing.
        if (value instanceof Persistable) {
            dos.writeByte(4);
            dos.writeInt(((Persistable)value).getType());
            byte[] data = ((Persistable)value).serialize();
            dos.writeInt(data.length);
            dos.write(data);
        } else if (value instanceof String) {
            dos.writeByte(1);
            dos.writeUTF((String)value);
        } else if (value instanceof Integer) {
            dos.writeByte(0);
            dos.writeInt(((Integer)value).intValue());
        } else if (value instanceof Long) {
            dos.writeByte(6);
            dos.writeLong(((Long)value).longValue());
        } else if (value instanceof Vector) {
            Vector v = (Vector)value;
            dos.writeByte(2);
            dos.writeInt(v.size());

            for(int i = 0; i < v.size(); ++i) {
                writeValue(v.elementAt(i), bOut);
            }
        } else if (value instanceof Hashtable) {
            dos.writeByte(3);
            Hashtable ht = (Hashtable)value;
            dos.writeInt(ht.size());
            // Pairs go out in the table's enumeration order, key before value.
            Enumeration e = ht.keys();

            while(e.hasMoreElements()) {
                Object key = e.nextElement();
                Object aValue = ht.get(key);
                writeValue(key, bOut);
                writeValue(aValue, bOut);
            }
        } else if (value instanceof byte[]) {
            byte[] bArr = (byte[])value;
            dos.writeByte(5);
            dos.writeInt(bArr.length);
            dos.write(bArr, 0, bArr.length);
        } else if (value instanceof int[]) {
            int[] arr = (int[])value;
            dos.writeByte(8);
            dos.writeInt(arr.length);

            for(int i = 0; i < arr.length; ++i) {
                dos.writeInt(arr[i]);
            }
        } else if (value instanceof Boolean) {
            dos.writeByte(7);
            dos.writeBoolean(((Boolean)value).booleanValue());
        } else if (value instanceof int[][]) {
            int[][] matrix = (int[][])value;
            dos.writeByte(9);
            dos.writeInt(matrix.length);

            // Each row is a full tagged int array: 2 rows of 3 write tag 9 and count 2, then twice
            // tag 8, count 3 and three ints.
            for(int i = 0; i < matrix.length; ++i) {
                writeValue(matrix[i], bOut);
            }
        } else if (value instanceof boolean[]) {
            boolean[] barr = (boolean[])value;
            dos.writeByte(10);
            dos.writeInt(barr.length);

            for(int i = 0; i < barr.length; ++i) {
                dos.writeBoolean(barr[i]);
            }
        }

    }

    public static Object readValue(ByteArrayInputStream bIn, ValueSerializer serializer) throws IOException {
        // An unrecognised tag returns this plain Object.
        Object value = new Object();
        // DataInputStream adds no buffering, so nested readValue calls on the same input continue
        // exactly where this one stopped.
        DataInputStream dis = new DataInputStream(bIn);
        switch(dis.readByte()) {
            case 0:
                value = new Integer(dis.readInt());
                break;
            case 1:
                value = dis.readUTF();
                break;
            case 2:
                int vSize = dis.readInt();
                Vector v = new Vector(vSize);

                for(int i = 0; i < vSize; ++i) {
                    v.addElement(readValue(bIn, serializer));
                }

                value = v;
                break;
            case 3:
                int size = dis.readInt();
                Hashtable ht = new Hashtable(size);

                for(int i = 0; i < size; ++i) {
                    // Key is read before value, matching the write order.
                    ht.put(readValue(bIn, serializer), readValue(bIn, serializer));
                }

                value = ht;
                break;
            case 4:
                int type = dis.readInt();
                // The length written before the item is read and discarded, so the item must
                // consume exactly its own bytes.
                dis.readInt();
                boolean sized = false;
                if (type >= 1000 && type <= 1005 || type == 1013 || type == 1014 || type == 1015 || type == 1017 || type == 1016) {
                    sized = true;
                }

                // these types carry their size fields ahead of the item data
                if (sized || type >= 2010 && type <= 2020) {
                    // Width is two bytes for every sized type. Only type 1004 also carries a
                    // height; the others pass -1.
                    int width = StreamUtil.readInt(bIn, 2);
                    int height = -1;
                    if (type == 1004) {
                        height = StreamUtil.readInt(bIn, 2);
                    }

                    value = serializer.createItem(type, width, height);
                } else {
                    value = serializer.createItem(type, -1, -1);
                }

                ((Persistable)value).deserialize(bIn);
                break;
            case 5:
                int bArrLength = dis.readInt();
                value = new byte[bArrLength];
                dis.read((byte[])value);
                break;
            case 6:
                value = new Long(dis.readLong());
                break;
            case 7:
                value = new Boolean(dis.readBoolean());
                break;
            case 8:
                int intArrLength = dis.readInt();
                value = new int[intArrLength];

                for(int i = 0; i < intArrLength; ++i) {
                    ((int[])value)[i] = dis.readInt();
                }
                break;
            case 9:
                int int2ArrLength = dis.readInt();
                value = new int[int2ArrLength][];

                // Each row is itself a tagged value and is read recursively.
                for(int i = 0; i < int2ArrLength; ++i) {
                    ((int[][])value)[i] = (int[])readValue(bIn, serializer);
                }
                break;
            case 10:
                int boolArrLength = dis.readInt();
                value = new boolean[boolArrLength];

                for(int i = 0; i < boolArrLength; ++i) {
                    ((boolean[])value)[i] = dis.readBoolean();
                }
        }

        return value;
    }
}
