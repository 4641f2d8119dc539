/*
 * Checks that each generated listener peer class for the device SDK wires itself into the stubbed
 * runtime. Building a peer must activate it under a type name, and Runtime must hold that class
 * and its __md_methods table under the same name. Every native method must then appear in the
 * table once, with the JVM signature built from its reflected parameter and return types.
 */
package mono.com.datecs.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import mono.android.Runtime;
import mono.android.TypeManager;
import mono.com.datecs.api.linea.*;
import mono.com.datecs.api.printer.*;
import mono.com.datecs.api.rfid.*;
import mono.com.datecs.api.universalreader.*;

import org.junit.Test;

public class ListenerPeersTest {

    /**
     * Builds the JVM type descriptor for the types that the listener methods use: for example,
     * byte[] gives "[B" and Barcode gives "Lcom/datecs/api/barcode/Barcode;".
     */
    private static String descriptor(Class<?> type) {
        if (type == void.class) return "V";
        if (type == boolean.class) return "Z";
        if (type == int.class) return "I";
        if (type == byte.class) return "B";
        if (type.isArray()) return "[" + descriptor(type.getComponentType());
        return "L" + type.getName().replace('.', '/') + ";";
    }

    /** Linea Pro, Datecs printer, universal reader and RC663 events. */
    @Test
    public void eachPeerRegistersItsNativesUnderTheTypeItActivates() throws Exception {
        Class<?>[] peers = {
                LineaPro_BarcodeListenerImplementor.class, LineaPro_ButtonListenerImplementor.class,
                LineaPro_ConnectionListenerImplementor.class, Printer_ConnectionListenerImplementor.class,
                ProtocolAdapter_BarcodeListenerImplementor.class, ProtocolAdapter_CardListenerImplementor.class,
                ProtocolAdapter_PrinterListenerImplementor.class, UniversalReader_BarcodeListenerImplementor.class,
                UniversalReader_ButtonListenerImplementor.class, UniversalReader_CardListenerImplementor.class,
                UniversalReader_ConnectionListenerImplementor.class, RC663_CardListenerImplementor.class};
        for (Class<?> peerClass : peers) {
            // The peer's no-argument constructor must call TypeManager.Activate itself, or
            // getActivatedType returns null for it.
            Object peer = peerClass.getConstructor().newInstance();
            String type = TypeManager.getActivatedType(peer);
            assertNotNull(peerClass.getName(), type);
            assertEquals(peerClass, Runtime.getRegisteredClass(type));

            String table = Runtime.getRegisteredMethods(type);
            // The table that was registered must be the same text as the peer's static
            // __md_methods field.
            assertEquals(peerClass.getField("__md_methods").get(null), table);
            Map<String, Method> natives = new HashMap<>();
            for (Method method : peerClass.getDeclaredMethods())
                if (Modifier.isNative(method.getModifiers())) natives.put(method.getName(), method);
            // The table has one entry per line, with the name first and the signature second,
            // separated by colons. An equal count, with every entry naming a native, ties each
            // native to one entry.
            String[] entries = table.split("\n");
            assertEquals(peerClass.getName(), natives.size(), entries.length);
            for (String entry : entries) {
                String[] fields = entry.split(":");
                Method method = natives.get(fields[0]);
                assertNotNull(entry, method);
                StringBuilder signature = new StringBuilder("(");
                for (Class<?> parameter : method.getParameterTypes()) signature.append(descriptor(parameter));
                signature.append(')').append(descriptor(method.getReturnType()));
                // For example, a native that takes (int, byte[]) and returns void must list
                // "(I[B)V".
                assertEquals(entry, signature.toString(), fields[1]);
            }
        }
    }
}
