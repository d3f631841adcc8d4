/*
 * Collects SAX parse problems for later reporting. warning, error and fatalError each bump their
 * own counter and append one line to a shared text buffer with the message, system id, line and
 * column. Every other callback does nothing, so the handler can be registered for all four SAX
 * roles while only recording diagnostics. Counts and text accumulate across parses until
 * clearError resets them, so call it before each parse whose results should be read on their own.
 */
package britemex;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXParseException;

public class ValHandler
  implements EntityResolver, DTDHandler, ContentHandler, ErrorHandler
{
  private String errorMessageBuffer = new String();
  private int warningNo;
  private int errorNo;
  private int fatalErrorNo;

  public void clearError()
  {
    warningNo = 0;
    errorNo = 0;
    fatalErrorNo = 0;
    
    errorMessageBuffer = "";
  }
  
  public int getWarningNo()
  {
    return warningNo;
  }
  
  public int getErrorNo()
  {
    return errorNo;
  }
  
  public int getFatalErrorNo()
  {
    return fatalErrorNo;
  }
  
  public String getErrorMessage()
  {
    return errorMessageBuffer;
  }
  
  /*
   Begin implementation of EntityResolver
   */
  public InputSource resolveEntity (String publicId,
				    String systemId) {
    // Returning null makes the parser open the entity from its system identifier in the usual way.
    return null;
  }

  /*
   Begin implementation of DTDHandler
   Do nothing by default
   */
  public void notationDecl(String name,
			   String publicId,
			   String systemId) {
  }


  public void unparsedEntityDecl(String name,
				 String publicId,
				 String systemId,
				 String notationName) {
  }

  /*
   Begin implementation of ContentHandler
   Do nothing by default
   */

  public void setDocumentLocator(Locator locator) {
  }

  public void startDocument() {
  }


  public void endDocument() {
  }


  public void startElement(String uri,
			   String localName,
			   String qName,
			   Attributes atts) {
  }


  public void endElement(String uri,
			 String localName,
			 String qName) {
  }


  public void endPrefixMapping(String prefix) {
  }


  public void startPrefixMapping(String prefix, String uri) {
  }


  public void skippedEntity(String name) {
  }


  public void characters(char[] ch, int start, int length) {
  }


  public void ignorableWhitespace(char[] ch, int start, int length) {
  }


  public void processingInstruction(String target, String data) {
  }

  
  /**
   * Records the problem and returns without throwing, leaving it to the parser whether to go on. A
   * line reads, for example, Warning: message (file.xml:12,5).
   */
  public void warning(SAXParseException e) 
  {
    warningNo++;
    errorMessageBuffer += "Warning: " + e.getMessage() + " (" + e.getSystemId() + ':' + e.getLineNumber() + ',' +e.getColumnNumber() + ")\n";
  }

  
  public void error(SAXParseException e) {
    errorNo++;
    errorMessageBuffer += "Recoverable Error: " + e.getMessage() + " (" + e.getSystemId() + ':' + e.getLineNumber() + ',' +e.getColumnNumber() + ")\n";
  }

  
  public void fatalError(SAXParseException e) {
    fatalErrorNo++;
    errorMessageBuffer += "Fatal Error: " + e.getMessage() + " (" + e.getSystemId() + ':' + e.getLineNumber() + ',' +e.getColumnNumber() + ")\n";
  }
}
