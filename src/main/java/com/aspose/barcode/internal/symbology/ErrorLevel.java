/*
 * Integer-valued enumeration of four levels: None 0, Low 1, Medium 2 and High 3. The private
 * constructor blocks instances, and the static block registers each name with its value under
 * EnumBase.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.runtime.EnumBase;

class ErrorLevel extends EnumBase {
   public static final int NONE = 0;
   public static final int LOW = 1;
   public static final int MEDIUM = 2;
   public static final int HIGH = 3;

   private ErrorLevel() {
   }

   static {
      EnumBase.register(new EnumBase.SimpleInfo(ErrorLevel.class, Integer.class) {
         {
            this.addValue("None", 0L);
            this.addValue("Low", 1L);
            this.addValue("Medium", 2L);
            this.addValue("High", 3L);
         }
      });
   }
}
