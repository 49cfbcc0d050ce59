/*
 * Reflects over R's nested classes to check that every id has package byte 0x7f, that each class
 * uses one type byte no other class uses, and that no id repeats.
 */
package com.obrirex.takara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
  @Test
  public void idsAreInAppPackageWithOneTypeBytePerClassAndUnique() throws Exception {
    Map<Integer, String> typeOwners = new HashMap<>();
    Set<Integer> ids = new HashSet<>();
    // Without this, an empty R would pass with nothing checked.
    assertTrue(R.class.getDeclaredClasses().length > 0);
    for (Class<?> type : R.class.getDeclaredClasses()) {
      Integer typeByte = null;
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        // Takes bits 16 to 23, so 0x7f020001 gives 0x02.
        int idType = (id >>> 16) & 0xff;
        assertEquals(field.getName(), 0x7f, id >>> 24);
        if (typeByte == null) {
          typeByte = idType;
          // put returns the earlier owner, so a non-null result means two classes share this type
          // byte.
          assertEquals(type.getSimpleName(), null, typeOwners.put(typeByte, type.getSimpleName()));
        }
        assertEquals(field.getName(), (int) typeByte, idType);
        assertTrue(field.getName() + " twice", ids.add(id));
      }
    }
  }
}
