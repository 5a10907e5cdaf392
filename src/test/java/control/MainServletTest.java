/*
 * Drives MainServlet's doGet through Mockito mocks and checks what it leaves in the session. The
 * helper get wires a shared context whose "mMana" attribute returns the mMana field, runs one
 * request, checks the forward to the given page, and returns the list stored under "list". The
 * tests expect a three-movie manager to start with.
 */
package control;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import java.util.LinkedList;
import javax.servlet.*;
import javax.servlet.http.*;

import org.junit.Test;
import org.mockito.ArgumentCaptor;

import model.MovieBean;
import model.MovieManage;

public class MainServletTest {

	/**
	 * JUnit 4 builds a new instance per test, so these mocks and the manager start fresh in every
	 * test.
	 */
	private ServletContext cont = mock(ServletContext.class);
	private HttpSession session = mock(HttpSession.class);
	private MovieManage mMana = new MovieManage();

	private LinkedList get(String page, String... param) throws Exception {
		ServletConfig config = mock(ServletConfig.class);
		when(config.getServletContext()).thenReturn(cont);
		when(cont.getAttribute("mMana")).thenReturn(mMana);
		RequestDispatcher rd = mock(RequestDispatcher.class);
		when(cont.getRequestDispatcher(page)).thenReturn(rd);
		HttpServletRequest req = mock(HttpServletRequest.class);
		// Parameters come as name, value pairs; an odd count throws when reading param[i + 1].
		for(int i = 0; i < param.length; i += 2)
			when(req.getParameter(param[i])).thenReturn(param[i + 1]);
		when(req.getSession()).thenReturn(session);
		MainServlet servlet = new MainServlet();
		servlet.init(config);
		servlet.doGet(req, null);
		verify(rd).forward(req, null);
		ArgumentCaptor<LinkedList> list = ArgumentCaptor.forClass(LinkedList.class);
		// Fails unless the servlet stored "list" in the session exactly once.
		verify(session).setAttribute(eq("list"), list.capture());
		return list.getValue();
	}

	@Test
	public void userPageCreatesManagerOnFirstVisit() throws Exception {
		mMana = null;
		assertEquals(3, get("/sampleUser.jsp", "type", "user").size());
		verify(cont).setAttribute(eq("mMana"), any(MovieManage.class));
		verify(session).setAttribute("top", 14);
	}

	@Test
	public void voteRaisesCountAndTop() throws Exception {
		LinkedList list = get("/sampleUser.jsp", "type", "user", "action", "vote", "no", "1");
		assertEquals(15, ((MovieBean)list.get(1)).num);
		verify(session).setAttribute("top", 15);
	}

	@Test
	public void adminPageListsMovies() throws Exception {
		assertEquals(3, get("/sampleManage.jsp", "type", "admin").size());
	}

	@Test
	public void saveDecodesMs932NameAtHead() throws Exception {
		// Re-reading the MS932 bytes as ISO-8859-1 imitates an undecoded request parameter.
		String sent = new String("映画".getBytes("MS932"), "ISO-8859-1");
		LinkedList list = get("/sampleManage.jsp", "type", "admin", "action", "save", "mname", sent);
		assertEquals("映画", ((MovieBean)list.get(0)).name);
		assertEquals(4, list.size());
	}

	@Test
	public void concurrentSavesAreAllKept() {
		java.util.stream.IntStream.range(0, 20000).parallel().forEach(i -> mMana.insert(0, new MovieBean()));
		// 20003 is the 3 starting movies plus the 20000 inserts.
		assertEquals(20003, mMana.selectAll().length);
	}

	@Test
	public void deleteRemovesMovieAndLowersTop() throws Exception {
		LinkedList list = get("/sampleManage.jsp", "type", "admin", "action", "delete", "no", "1");
		assertEquals("Mysticriver", ((MovieBean)list.get(1)).name);
		assertEquals(2, list.size());
		verify(session).setAttribute("top", 12);
	}
}
