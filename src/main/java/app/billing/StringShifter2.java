package app.billing;

public class StringShifter2 extends Step {

   public StringShifter2() {
      super();
   }

   // Shifts every character of the text by the given offset.
   @Override
   public String transformText(String text, char shift) {
      char[] chars = text.toCharArray();
      char[] shifted = new char[chars.length];

      int index = 0;

      while(index < chars.length) {
         // The cast back to char wraps the sum modulo 65536, and empty text gives empty output.
         shifted[index] = (char)(chars[index] + shift);
         ++index;
      }

      return new String(shifted);
   }
}
