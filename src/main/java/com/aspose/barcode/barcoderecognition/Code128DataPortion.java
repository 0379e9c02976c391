/*
 * Holds one Code128 data segment, its text and an integer subtype, both set by the constructor and
 * changeable through the setters.
 */
package com.aspose.barcode.barcoderecognition;

public class Code128DataPortion { 
   private String data;
   private int code128SubType;
   public final String getData() {
			   return this.data;}
   public final void setData(String value) {
			   this.data = value;}
   public final int getCode128SubType() {
			   return this.code128SubType;}
   public final void setCode128SubType( int value) {
			   this.code128SubType = value;}
	
   public Code128DataPortion (int codeType, String data){
		   setCode128SubType(codeType);
		   setData(data);
		   }
}
