#!/usr/bin/env python3
"""Dev-time helper (not part of the build): compute the full, flat, Gradle-like closure of the
Android dependencies listed in tools/seeds.txt and print the <dependency> block for pom.xml.

Why: Gradle-written POMs of AndroidX/Google/KMP libraries often name an AAR dependency without
<type>aar</type> (e.g. ui-android -> runtime-android), so plain Maven resolution asks for a
.jar that does not exist.  Here the type of every node is taken from its own POM <packaging>,
the highest requested version of each groupId:artifactId wins (what Gradle does), and the result
is written as a flat list whose entries all carry a *:* exclusion, so Maven resolves nothing
transitively for them.

POMs are fetched with Maven itself (mvn dependency:get ...:pom), one call per missing POM.
Usage:  python3 tools/resolve.py tools/seeds.txt > target/deps.xml
seeds.txt lines:  groupId:artifactId:version [test], or -groupId:artifactId to leave one out
"""
import os, re, subprocess, sys
import xml.etree.ElementTree as ET

M2 = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'


def vkey(v):
    parts = re.split(r'[.\-]', v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ''))
        else:
            q = p.lower()
            rank = {'alpha': -4, 'a': -4, 'beta': -3, 'b': -3, 'rc': -2, 'cr': -2, 'snapshot': -1}
            r = next((val for k, val in rank.items() if q.startswith(k)), 0)
            num = re.sub(r'\D', '', q)
            out.append((r, int(num) if num else 0, q))
    while out and out[-1] == (2, 0, ''):
        out.pop()
    return out


def pom_path(g, a, v):
    return os.path.join(M2, g.replace('.', '/'), a, v, f'{a}-{v}.pom')


def fetch(g, a, v):
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        subprocess.run(['mvn', '-q', '-B', 'dependency:get', f'-Dartifact={g}:{a}:{v}:pom', '-Dtransitive=false'],
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    if not os.path.exists(p):
        raise SystemExit(f'cannot fetch POM {g}:{a}:{v}')
    return p


def text(e, tag, default=None):
    x = e.find(NS + tag)
    return x.text.strip() if x is not None and x.text else default


_model_cache = {}


def model(g, a, v):
    """returns dict(packaging, props, deps=[...], mgmt={(g,a):v}) with parent inheritance + BOM import"""
    key = (g, a, v)
    if key in _model_cache:
        return _model_cache[key]
    root = ET.parse(fetch(g, a, v)).getroot()
    props, mgmt = {}, {}
    par = root.find(NS + 'parent')
    if par is not None:
        pm = model(text(par, 'groupId'), text(par, 'artifactId'), text(par, 'version'))
        props.update(pm['props'])
        mgmt.update(pm['mgmt'])
    pe = root.find(NS + 'properties')
    if pe is not None:
        for c in pe:
            props[c.tag.replace(NS, '')] = (c.text or '').strip()
    props['project.version'] = v
    props['project.groupId'] = g
    props['pom.version'] = v
    if par is not None:
        props['project.parent.version'] = text(par, 'version')

    def interp(s):
        for _ in range(5):
            if s is None or '${' not in s:
                break
            s = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
        return s

    own_mgmt = {}
    dm = root.find(NS + 'dependencyManagement')
    if dm is not None:
        for d in dm.iter(NS + 'dependency'):
            dg, da, dv = interp(text(d, 'groupId')), interp(text(d, 'artifactId')), interp(text(d, 'version'))
            if text(d, 'scope') == 'import' and text(d, 'type') == 'pom':
                mgmt.update(model(dg, da, dv)['mgmt'])
            else:
                mgmt[(dg, da)] = dv
                own_mgmt[(dg, da)] = dv
    deps = []
    de = root.find(NS + 'dependencies')
    if de is not None:
        for d in de.findall(NS + 'dependency'):
            dg, da = interp(text(d, 'groupId')), interp(text(d, 'artifactId'))
            dv = interp(text(d, 'version')) or mgmt.get((dg, da))
            deps.append(dict(g=dg, a=da, v=dv, scope=text(d, 'scope', 'compile'),
                             optional=text(d, 'optional', 'false') == 'true', type=text(d, 'type', 'jar'),
                             classifier=text(d, 'classifier')))
    m = dict(packaging=text(root, 'packaging', 'jar'), props=props, deps=deps, mgmt=mgmt, own_mgmt=own_mgmt)
    _model_cache[key] = m
    return m


def norm_version(v):
    if v is None:
        return None
    m = re.fullmatch(r'\[([^,\]]+)\]', v)
    if m:
        return m.group(1)
    m = re.fullmatch(r'[\[(]([^,]*),([^\])]*)[\])]', v)
    if m:
        return m.group(1) or m.group(2)
    return v


def main():
    seeds, skip = [], set()
    for line in open(sys.argv[1]):
        line = line.split('#')[0].strip()
        if line.startswith('-'):   # '-group:artifact': a dependency that the code does not need and the registry does not serve
            skip.add(tuple(line[1:].split(':')))
        elif line:
            parts = line.split()
            g, a, v = parts[0].split(':')
            seeds.append((g, a, v, 'test' if 'test' in parts[1:] else 'main'))
    best = {}      # (g,a) -> highest version requested anywhere (only grows)
    while True:    # iterate to a fixed point: a higher version may bring new deps
        changed = False
        edges, scope, visited = {}, {}, set()
        todo = list(seeds)
        while todo:
            g, a, v, s = todo.pop(0)
            ga = (g, a)
            if ga not in best or vkey(v) > vkey(best[ga]):
                best[ga] = v
                changed = True
            if scope.get(ga) == 'main' or scope.get(ga) == s:
                continue
            scope[ga] = s
            m = model(g, a, best[ga])
            for d in m['deps']:
                if d['scope'] not in ('compile', 'runtime') or d['optional'] or d['type'] == 'pom' or (d['g'], d['a']) in skip:
                    continue
                dv = norm_version(d['v'])
                if dv is None:
                    print(f'WARN no version for {d["g"]}:{d["a"]} in {g}:{a}', file=sys.stderr)
                    continue
                edges.setdefault(ga, set()).add((d['g'], d['a']))
                todo.append((d['g'], d['a'], dv, s))
        # Gradle-published POMs carry the module's dependency *constraints* (e.g. 'all lifecycle-* at 2.8.7')
        # in <dependencyManagement>: apply them to members of the graph, as Gradle does.
        for ga in list(scope):
            for cga, cv in model(ga[0], ga[1], best[ga])['own_mgmt'].items():
                cv = norm_version(cv)
                if cga in scope and cv and '$' not in cv and vkey(cv) > vkey(best[cga]):
                    print(f'constraint {ga[1]} -> {cga[1]} {best[cga]} => {cv}', file=sys.stderr)
                    best[cga] = cv
                    changed = True
        if not changed:
            break
    # topological order: dependents before their dependencies (aapt -S order = overlay priority)
    order, state = [], {}

    def visit(n):
        if state.get(n) == 2:
            return
        if state.get(n) == 1:
            return
        state[n] = 1
        for c in sorted(edges.get(n, ())):
            visit(c)
        state[n] = 2
        order.append(n)
    for g, a, v, s in seeds:
        visit((g, a))
    order.reverse()
    print(f'<!-- generated by tools/resolve.py from tools/seeds.txt: {len(order)} artifacts -->')
    for ga in order:
        g, a = ga
        v = best[ga]
        pk = model(g, a, v)['packaging']
        if pk == 'pom':
            continue
        t = 'aar' if pk == 'aar' else 'jar'
        tt = '' if t == 'jar' else '<type>aar</type>'
        sc = '<scope>test</scope>' if scope[ga] == 'test' else ''
        print(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{tt}{sc}<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')


main()
